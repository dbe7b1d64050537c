/*
 * Supplies rows for YoutubeSmallVideoUiModel items using the listitem_video_small layout and a
 * YoutubeSmallVideoViewHolder that holds the shared clickListener. The adapter picks this delegate
 * through the type check in isForViewType. It creates holders through onCreateViewHolder when none
 * can be recycled, and passes each item to the holder's bind.
 */
package com.brabevex.parrotplayer.recyclerview.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.recyclerview.model.ParrotViewHolderItemType
import com.brabevex.parrotplayer.recyclerview.model.YoutubeSmallVideoUiModel
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener
import com.brabevex.parrotplayer.recyclerview.viewholder.YoutubeSmallVideoViewHolder
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class YoutubeSmallVideoDelegate(private val clickListener: ViewHolderClickListener) :
    AbsListItemAdapterDelegate<YoutubeSmallVideoUiModel, ParrotViewHolderItemType, YoutubeSmallVideoViewHolder>() {
    /**
     * Ownership is decided by runtime type alone; position and the surrounding items are not
     * consulted.
     */
    override fun isForViewType(
        item: ParrotViewHolderItemType,
        items: MutableList<ParrotViewHolderItemType>,
        position: Int,
    ) = item is YoutubeSmallVideoUiModel

    /**
     * Payloads are ignored, so every bind is a full one.
     */
    override fun onBindViewHolder(
        item: YoutubeSmallVideoUiModel,
        viewHolder: YoutubeSmallVideoViewHolder,
        payloads: MutableList<Any>
    ) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): YoutubeSmallVideoViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.listitem_video_small, parent, false)
        return YoutubeSmallVideoViewHolder(view, clickListener)
    }

}
