package com.brabevex.parrotplayer.recyclerview.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.recyclerview.model.ParrotViewHolderItemType
import com.brabevex.parrotplayer.recyclerview.model.YoutubeVideoUiModel
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener
import com.brabevex.parrotplayer.recyclerview.viewholder.YoutubeVideoViewHolder
import e.c.a.b

/**
 * Full-size YouTube rows use listitem_video_youtube; compact ones go through
 * YoutubeSmallVideoDelegate.
 */
class YoutubeVideoDelegate(private val clickListener: ViewHolderClickListener) :
    b<YoutubeVideoUiModel, ParrotViewHolderItemType, YoutubeVideoViewHolder>() {
    /**
     * Type check only; list and position are not read.
     */
    override fun h(item: ParrotViewHolderItemType, items: MutableList<ParrotViewHolderItemType>, position: Int) =
        item is YoutubeVideoUiModel

    override fun c(parent: ViewGroup): YoutubeVideoViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Attach is false, so parent only supplies layout params.
        val view = inflater.inflate(R.layout.listitem_video_youtube, parent, false)
        return YoutubeVideoViewHolder(view, clickListener)
    }

    override fun j(
        item: YoutubeVideoUiModel,
        viewHolder: YoutubeVideoViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored; binding always uses the full model.
        viewHolder.bind(item)
    }

}
