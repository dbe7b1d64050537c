/*
 * Sets item offsets for a vertical list from each item's adapter position. Every item except the
 * first gets innerSpacing above it. The first and last items can also get edgeSpacing at the outer
 * edges, and every item gets sideSpacing on the left and right.
 */
package com.brabevex.parrotplayer.recyclerview.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * edgeSpacing defaults to innerSpacing and sideSpacing defaults to 0, so passing only innerSpacing
 * gives equal gaps with no side insets.
 */
class EdgeSpacingDecoration(
    private val innerSpacing: Int,
    private val includeEdge: Boolean = false,
    private val edgeSpacing: Int = innerSpacing,
    private val sideSpacing: Int = 0
): RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val viewHolder = parent.getChildViewHolder(view)
        val adapterPosition = viewHolder.adapterPosition
        if (adapterPosition == RecyclerView.NO_POSITION) return
        val isFirst = adapterPosition == 0
        // The adapter must be attached, because the !! throws otherwise. With a single item, that
        // item is both first and last.
        val isLast = adapterPosition == (parent.adapter!!.itemCount - 1)

        if (isFirst) {
            if (includeEdge) {
                outRect.top = edgeSpacing
            } else {
                outRect.top = 0
            }
        } else {
            outRect.top = innerSpacing
        }
        outRect.right = sideSpacing
        outRect.left = sideSpacing
        // Gaps between items come only from top offsets, and bottom stays 0 except on the last
        // item. For example, with innerSpacing 8, edgeSpacing 16, includeEdge true and three
        // items, the tops are 16, 8 and 8, and the third item also gets a bottom of 16.
        outRect.bottom = 0

        if (isLast && includeEdge) {
            outRect.bottom = edgeSpacing
        }
    }
}
