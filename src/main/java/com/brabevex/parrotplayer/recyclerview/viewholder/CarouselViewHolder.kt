/*
 * Shows a titled horizontal strip of small videos inside an outer list row. The holder builds a
 * nested list whose adapter is given videoItems, and it acts as that adapter's click listener
 * itself. Inner clicks open a player directly, while a click on "see more" is forwarded to the
 * outer listener. bindCarousel refills videoItems, and both the spacing decoration and the click
 * routing look up items in that list by inner adapter position.
 */
package com.brabevex.parrotplayer.recyclerview.viewholder

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.player.youtube.VideoPlayerPreOptionActivity
import com.brabevex.parrotplayer.recyclerview.adapter.ParrotItemAdapter
import com.brabevex.parrotplayer.recyclerview.model.CarouselVideoListUiModel
import com.brabevex.parrotplayer.recyclerview.model.LocalSmallVideoUiModel
import com.brabevex.parrotplayer.recyclerview.model.ParrotViewHolderItemType
import com.brabevex.parrotplayer.recyclerview.model.YoutubeSmallVideoUiModel
import com.brabevex.parrotplayer.util.ViewUtils
import com.brabevex.parrotplayer.util.goToLocalVideoPlayerActivity
import java.io.File

class CarouselViewHolder(
    itemView: View,
    listener: ViewHolderClickListener
) : RecyclerView.ViewHolder(itemView), ViewHolderClickListener {
    private val titleView = itemView.findViewById<TextView>(R.id.title)
    private val seeMoreView = itemView.findViewById<TextView>(R.id.seeMore)
    private val recyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * Cleared and refilled in place by bindCarousel. The decoration's last-item check and the
     * click lookups read this list, so they reflect whatever was last bound.
     */
    private val videoItems = arrayListOf<ParrotViewHolderItemType>()
    private val adapter = ParrotItemAdapter(videoItems, this)

    init {
        recyclerView.layoutManager =
            LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)

        // Adds 12dp at the leading edge before the first item, 4dp before each later item, and
        // 12dp after the last item, mirrored for right-to-left layouts. For example, with three
        // items in LTR, the left offsets are 12, 4 and 4, and the third item also gets a right
        // offset of 12.
        recyclerView.addItemDecoration(object :RecyclerView.ItemDecoration() {
            private val outerSpacing = ViewUtils.dpToPx(12)
            private val innerSpacing = ViewUtils.dpToPx(4)

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val viewHolder = parent.getChildViewHolder(view)
                if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) return

                val position = viewHolder.adapterPosition
                // The last item is judged by videoItems rather than the adapter's count. A single
                // item gets 12dp on both sides.
                val isLast = position == videoItems.lastIndex

                // The layout direction is read from the configuration on every call, so a
                // direction change takes effect on the next layout pass.
                val isLtr = itemView.context.resources.configuration.layoutDirection ==
                        View.LAYOUT_DIRECTION_LTR

                // Leading edge depends on the layout direction
                if (position == 0) {
                    if (isLtr) {
                        outRect.left = outerSpacing
                    } else {
                        outRect.right = outerSpacing
                    }
                } else {
                    if (isLtr) {
                        outRect.left = innerSpacing
                    } else {
                        outRect.right = innerSpacing
                    }
                }
                if (isLast) {
                    if (isLtr) {
                        outRect.right = outerSpacing
                    } else {
                        outRect.left = outerSpacing
                    }
                }
            }

        })
        // The adapter is attached after the layout manager and decoration are in place.
        recyclerView.adapter = adapter

        seeMoreView.setOnClickListener {
            listener.onViewHolderClick(this)
        }
    }

    /**
     * Replaces the whole inner list on each bind, and notifyDataSetChanged rebinds every visible
     * inner row. This is needed because a recycled carousel row may still hold another carousel's
     * videos.
     */
    fun bindCarousel(item: CarouselVideoListUiModel) {
        titleView.text = item.title

        videoItems.clear()
        videoItems.addAll(item.videoList)
        adapter.notifyDataSetChanged()
    }

    /**
     * Routes clicks from inner rows by holder type and ignores the position argument, using the
     * holder's own adapterPosition instead. If that index is out of range, or the item there is a
     * different model type, getOrNull and as? yield null and the click is dropped.
     */
    override fun onViewHolderClick(holder: RecyclerView.ViewHolder, position: Int, payload: Any?) {
        when (holder) {
            is YoutubeSmallVideoViewHolder -> {
                val uiModel =
                    videoItems.getOrNull(
                        holder.adapterPosition
                ) as? YoutubeSmallVideoUiModel ?: return
                VideoPlayerPreOptionActivity.start(
                    holder.itemView.context,
                    uiModel,
                    true
                )
            }
            is LocalSmallVideoViewHolder -> {
                val item =
                    videoItems.getOrNull(holder.adapterPosition) as? LocalSmallVideoUiModel ?: return
                // A File is always built from subtitlePath, and a null bookmarked flag is passed
                // as false.
                holder.itemView.context.goToLocalVideoPlayerActivity(
                    item.videoFile,
                    File(item.subtitlePath),
                    item.bookmarked ?: false
                )
            }
        }
    }
}
