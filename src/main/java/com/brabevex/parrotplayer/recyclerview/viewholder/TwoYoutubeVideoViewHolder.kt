/*
 * Binds a row with a section title and up to two YouTube videos, each shown as a thumbnail and a
 * title. It has the same slot layout and button wiring as the local-video row. Thumbnails are
 * loaded by Glide from what youtubeThumb returns for each video's vid. bind reads only the first
 * two entries of videoList and shows a slot's empty view when its entry is missing.
 */
package com.brabevex.parrotplayer.recyclerview.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.brabevex.parrotplayer.R
import com.bumptech.glide.Glide
import com.brabevex.parrotplayer.player.youtube.youtubeThumb
import com.brabevex.parrotplayer.recyclerview.model.TwoYoutubeVideoModel
import com.brabevex.parrotplayer.util2.crossFadeFactory

class TwoYoutubeVideoViewHolder(
        itemView: View,
        listener: ViewHolderClickListener
) : RecyclerView.ViewHolder(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val emptyFirstView: View = itemView.findViewById(R.id.emptyFirst)
    private val thumbFirstView: ImageView = itemView.findViewById(R.id.videoThumbFirst)
    private val titleFirstView: TextView = itemView.findViewById(R.id.videoTitleFirst)
    private val emptySecondView: View = itemView.findViewById(R.id.emptySecond)
    private val thumbSecondView: ImageView = itemView.findViewById(R.id.videoThumbSecond)
    private val titleSecondView: TextView = itemView.findViewById(R.id.videoTitleSecond)

    init {
        // As in the local-video row, the clicked view's id goes in as the position argument, which
        // lets one listener tell the see-more button from either bookmark.
        itemView.findViewById<View>(R.id.seeMore).setOnClickListener {
            listener.onViewHolderClick(this, it.id)
        }

        itemView.findViewById<View>(R.id.bookmarkFirst).setOnClickListener {
            listener.onViewHolderClick(this, it.id)
        }

        itemView.findViewById<View>(R.id.bookmarkSecond).setOnClickListener {
            listener.onViewHolderClick(this, it.id)
        }
    }

    fun bind(item: TwoYoutubeVideoModel) {
        titleView.text = item.title
        // Entries past index 1 are ignored. An empty list leaves both slots showing their empty
        // views.
        val firstItem = item.videoList.firstOrNull()

        firstItem?.let {
            val thumbnailUrl = it.vid.youtubeThumb()
            // The title comes from the model itself, not from a file name as in the local-video
            // row.
            titleFirstView.text = it.title
            Glide.with(thumbFirstView)
                    .load(thumbnailUrl)
                    .transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
                    .centerCrop()
                    .placeholder(R.color.B100)
                    .into(thumbFirstView)
        }

        // Visibility is set on every bind, whether or not a video exists. A recycled holder that
        // showed two videos and is now bound to an empty list therefore shows both empty views.
        emptyFirstView.visibility = if (firstItem != null) View.GONE else View.VISIBLE

        val secondItem = item.videoList.getOrNull(1)
        secondItem?.let {
            val thumbnailUrl = it.vid.youtubeThumb()
            titleSecondView.text = it.title
            Glide.with(thumbSecondView)
                    .load(thumbnailUrl)
                    .transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
                    .centerCrop()
                    .placeholder(R.color.B100)
                    .into(thumbSecondView)
        }
        emptySecondView.visibility = if (secondItem != null) View.GONE else View.VISIBLE
    }
}
