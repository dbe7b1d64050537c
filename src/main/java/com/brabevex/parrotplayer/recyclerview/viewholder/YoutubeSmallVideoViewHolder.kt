/*
 * Binds a compact YouTube video row: a title, plus a thumbnail that Glide loads from what
 * youtubeThumb returns for the video's vid. Taps anywhere on the row are reported to the listener.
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
import com.brabevex.parrotplayer.recyclerview.model.YoutubeSmallVideoUiModel
import com.brabevex.parrotplayer.util2.crossFadeFactory

class YoutubeSmallVideoViewHolder(
        itemView: View,
        listener: ViewHolderClickListener
) : RecyclerView.ViewHolder(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val thumbView: ImageView = itemView.findViewById(R.id.videoThumb)

    init {
        itemView.setOnClickListener {
            // Uses the default position 0 and a null payload, so the holder itself is the only
            // identifying argument.
            listener.onViewHolderClick(this)
        }
    }

    fun bind(item: YoutubeSmallVideoUiModel) {
        val thumbnailUrl = item.vid.youtubeThumb()
        titleView.text = item.title
        // Glide replaces any pending load on this recycled ImageView and shows the B100 colour
        // until the centre-cropped image cross-fades in.
        Glide.with(thumbView)
                .load(thumbnailUrl)
                .transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
                .centerCrop()
                .placeholder(R.color.B100)
                .into(thumbView)
    }
}
