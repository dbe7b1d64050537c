/*
 * Adds 16 dp of top offset, converted to pixels by ViewUtils.dpToPx, to the item at adapter
 * position 0 only; other items, and items whose position is NO_POSITION, get no offset.
 */
package com.brabevex.parrotplayer.reader

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.parrotplayer.util.ViewUtils

class FirstItemTopMarginDecoration: RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildViewHolder(view).adapterPosition

        if (itemPosition == RecyclerView.NO_POSITION) {
            return
        }

        if (itemPosition == 0) {
            outRect.top = ViewUtils.dpToPx(16)
        }
    }
}
