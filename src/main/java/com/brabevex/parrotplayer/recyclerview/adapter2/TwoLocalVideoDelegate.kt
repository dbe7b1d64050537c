/*
 * Turns TwoLocalVideoModel items into rows made from listitem_curation_with_two_items, handled by
 * a TwoLocalVideoViewHolder that holds the shared clickListener. TwoYoutubeVideoDelegate inflates
 * the same layout, but each delegate wraps it in its own holder type. Which holder a row gets
 * therefore follows the item's model type, not the layout.
 */
package com.brabevex.parrotplayer.recyclerview.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.recyclerview.model.ParrotViewHolderItemType
import com.brabevex.parrotplayer.recyclerview.model.TwoLocalVideoModel
import com.brabevex.parrotplayer.recyclerview.viewholder.TwoLocalVideoViewHolder
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TwoLocalVideoDelegate(private val clickListener: ViewHolderClickListener) :
    AbsListItemAdapterDelegate<TwoLocalVideoModel, ParrotViewHolderItemType, TwoLocalVideoViewHolder>() {
    /**
     * Ownership is decided by the item's runtime type alone.
     */
    override fun isForViewType(item: ParrotViewHolderItemType, items: MutableList<ParrotViewHolderItemType>, position: Int) =
        item is TwoLocalVideoModel

    override fun onCreateViewHolder(parent: ViewGroup): TwoLocalVideoViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.listitem_curation_with_two_items, parent, false)
        return TwoLocalVideoViewHolder(view, clickListener)
    }

    override fun onBindViewHolder(
        item: TwoLocalVideoModel,
        viewHolder: TwoLocalVideoViewHolder,
        payloads: MutableList<Any>
    ) {
        // Binds fully on every call; payloads are not read.
        viewHolder.bind(item)
    }

}
