/*
 * Binds one YouTube video row. Clicks report the holder to the listener, and bind sets the title
 * and duration, then loads a thumbnail built from the video id through Glide with a cross-fade.
 */
package com.brabevex.parrotplayer.recyclerview.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.brabevex.parrotplayer.R
import com.bumptech.glide.Glide
import com.brabevex.parrotplayer.player.youtube.youtubeThumb
import com.brabevex.parrotplayer.recyclerview.model.YoutubeVideoUiModel
import com.brabevex.parrotplayer.util2.crossFadeFactory
import com.brabevex.parrotplayer.util2.visibleOrGone

// Youtube video list item: shows title, duration and thumbnail
class YoutubeVideoViewHolder(
    itemView: View,
    listener: ViewHolderClickListener,
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Passing the holder lets the listener read the row's current position.
     */
    init {
        itemView.setOnClickListener {
            listener.onViewHolderClick(this)
        }
    }

    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val thumbnailView: ImageView = itemView.findViewById(R.id.videoThumb)
    private val durationView: TextView = itemView.findViewById(R.id.duration)

    fun bind(item: YoutubeVideoUiModel) {
        // Glide ties the request to the image view, so when a recycled row is bound again, the new
        // into call replaces the earlier load.
        val thumbUrl = item.vid.youtubeThumb()
        titleView.text = item.title
        durationView.text = item.duration
        // A blank duration hides the view even though its text is still set, so whitespace-only
        // values also stay hidden.
        durationView.visibleOrGone(item.duration.isNotBlank())

        // 썸네일 표시
        Glide.with(thumbnailView)
            .load(thumbUrl)
            .transition(withCrossFade(crossFadeFactory))
            .centerCrop()
            .placeholder(R.color.B100)
            .into(thumbnailView)
    }
}
