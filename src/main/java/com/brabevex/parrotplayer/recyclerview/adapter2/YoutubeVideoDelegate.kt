/*
 * Handles YoutubeVideoUiModel items, turning each into a row from listitem_video_youtube held by a
 * YoutubeVideoViewHolder. The clickListener given to the constructor is shared by every holder
 * this delegate makes. All per-item work happens in the holder's bind, which onBindViewHolder
 * calls.
 */
package com.brabevex.parrotplayer.recyclerview.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.recyclerview.model.ParrotViewHolderItemType
import com.brabevex.parrotplayer.recyclerview.model.YoutubeVideoUiModel
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener
import com.brabevex.parrotplayer.recyclerview.viewholder.YoutubeVideoViewHolder
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class YoutubeVideoDelegate(private val clickListener: ViewHolderClickListener) :
    AbsListItemAdapterDelegate<YoutubeVideoUiModel, ParrotViewHolderItemType, YoutubeVideoViewHolder>() {
    /**
     * Matches by runtime type alone, ignoring position and the other items.
     */
    override fun isForViewType(item: ParrotViewHolderItemType, items: MutableList<ParrotViewHolderItemType>, position: Int) =
        item is YoutubeVideoUiModel

    override fun onCreateViewHolder(parent: ViewGroup): YoutubeVideoViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies
        // layout params.
        val view = inflater.inflate(R.layout.listitem_video_youtube, parent, false)
        return YoutubeVideoViewHolder(view, clickListener)
    }

    /**
     * Payloads are ignored; each bind passes the whole item to the holder.
     */
    override fun onBindViewHolder(
        item: YoutubeVideoUiModel,
        viewHolder: YoutubeVideoViewHolder,
        payloads: MutableList<Any>
    ) {
        viewHolder.bind(item)
    }

}
