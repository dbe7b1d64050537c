/*
 * Renders VideoDir items as rows from listitem_directory_new through VideoDirViewHolder.
 * isForViewType selects the delegate by a type check. Creation inflates the layout and hands the
 * shared clickListener to the holder, and binding forwards the item to the holder's bind.
 */
package com.brabevex.parrotplayer.recyclerview.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.recyclerview.model.ParrotViewHolderItemType
import com.brabevex.parrotplayer.recyclerview.model.VideoDir
import com.brabevex.parrotplayer.recyclerview.viewholder.VideoDirViewHolder
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class VideoDirDelegate(private val clickListener: ViewHolderClickListener) :
    AbsListItemAdapterDelegate<VideoDir, ParrotViewHolderItemType, VideoDirViewHolder>() {
    /**
     * Any VideoDir matches, regardless of its position or neighbours in the list.
     */
    override fun isForViewType(item: ParrotViewHolderItemType, items: MutableList<ParrotViewHolderItemType>, position: Int) =
        item is VideoDir

    override fun onCreateViewHolder(parent: ViewGroup): VideoDirViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.listitem_directory_new, parent, false)
        return VideoDirViewHolder(view, clickListener)
    }

    /**
     * Ignores payloads; each bind redraws the holder from the whole VideoDir.
     */
    override fun onBindViewHolder(
        item: VideoDir,
        viewHolder: VideoDirViewHolder,
        payloads: MutableList<Any>
    ) {
        viewHolder.bind(item)
    }

}
