/*
 * Picks list row margins from the concrete view holder type, then applies fixed first-row and
 * last-row rules on top. All sizes come from 16dp, except the carousel bottom gap of 32dp and a
 * 4dp side reduction for two-column rows. Holder types not named in the type switch get offsets
 * only from those first-row and last-row rules.
 */
package com.brabevex.parrotplayer.recyclerview.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.parrotplayer.recyclerview.model.YoutubeInputModel
import com.brabevex.parrotplayer.recyclerview.model.YoutubeVideoUiModel
import com.brabevex.parrotplayer.recyclerview.viewholder.AdminVideoViewHolder
import com.brabevex.parrotplayer.recyclerview.viewholder.CarouselViewHolder
import com.brabevex.parrotplayer.recyclerview.viewholder.LocalVideoViewHolder
import com.brabevex.parrotplayer.recyclerview.viewholder.PlaceholderViewHolder
import com.brabevex.parrotplayer.recyclerview.viewholder.TwoLocalVideoViewHolder
import com.brabevex.parrotplayer.recyclerview.viewholder.TwoYoutubeVideoViewHolder
import com.brabevex.parrotplayer.recyclerview.viewholder.YoutubeInputViewHolder
import com.brabevex.parrotplayer.recyclerview.viewholder.YoutubeVideoViewHolder
import com.brabevex.parrotplayer.util.ViewUtils

/**
 * Margins for list rows, chosen by view holder type.
 */
class ListMarginDecoration: RecyclerView.ItemDecoration() {

    /**
     * Converted once, when the decoration is built. Side and vertical spacing share this value.
     */
    private val spacing = ViewUtils.dpToPx(16)
    private val sideSpacing = spacing

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val viewHolder = parent.getChildViewHolder(view)
        val adapterPosition = viewHolder.adapterPosition
        // Items without an adapter position, such as ones being removed, get no offsets from this
        // method.
        if (adapterPosition == RecyclerView.NO_POSITION) return

        val isLast = adapterPosition == (parent.adapter!!.itemCount - 1)

        when (viewHolder) {
            is CarouselViewHolder -> {
                // Carousels get no side insets here because their inner horizontal list adds its
                // own edge spacing.
                outRect.bottom = ViewUtils.dpToPx(32)
            }
            is LocalVideoViewHolder,
            is YoutubeVideoViewHolder,
            is AdminVideoViewHolder,
            is PlaceholderViewHolder,
            is YoutubeInputViewHolder -> {
                outRect.right = sideSpacing
                outRect.left = sideSpacing
                outRect.bottom = spacing
            }
            // Two-column rows use slightly narrower side margins
            is TwoYoutubeVideoViewHolder,
            is TwoLocalVideoViewHolder -> {
                // This gives about 12dp on each side, namely dpToPx(16) minus dpToPx(4), so any
                // rounding in dpToPx carries into the result.
                outRect.left = sideSpacing - ViewUtils.dpToPx(4)
                outRect.right = sideSpacing - ViewUtils.dpToPx(4)
                outRect.bottom = spacing
            }
        }

        // Runs after the type switch, so the first row gets a 16dp top whatever its holder type.
        if (adapterPosition == 0) {
            outRect.top = spacing
        }

        if (isLast) {
            // Overrides the bottom set above. A carousel that is the last row therefore ends with
            // 16dp instead of 32dp.
            outRect.bottom = spacing
        }
    }
}
