/*
 * Turns TwoYoutubeVideoModel items into rows that reuse the two-item layout also used by
 * TwoLocalVideoDelegate, wrapped in a TwoYoutubeVideoViewHolder. The clickListener given to the
 * constructor is passed to each holder this delegate creates. Binding is a single call to the
 * holder's bind.
 */
package com.brabevex.parrotplayer.recyclerview.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.recyclerview.model.ParrotViewHolderItemType
import com.brabevex.parrotplayer.recyclerview.model.TwoYoutubeVideoModel
import com.brabevex.parrotplayer.recyclerview.viewholder.TwoYoutubeVideoViewHolder
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TwoYoutubeVideoDelegate(private val clickListener: ViewHolderClickListener) :
    AbsListItemAdapterDelegate<TwoYoutubeVideoModel, ParrotViewHolderItemType, TwoYoutubeVideoViewHolder>() {
    override fun isForViewType(item: ParrotViewHolderItemType, items: MutableList<ParrotViewHolderItemType>, position: Int) =
        item is TwoYoutubeVideoModel

    override fun onCreateViewHolder(parent: ViewGroup): TwoYoutubeVideoViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row on its own; parent is given only
        // so the XML layout params apply.
        val view = inflater.inflate(R.layout.listitem_curation_with_two_items, parent, false)
        return TwoYoutubeVideoViewHolder(view, clickListener)
    }

    /**
     * Payloads are not read, so each bind passes the whole model.
     */
    override fun onBindViewHolder(
        item: TwoYoutubeVideoModel,
        viewHolder: TwoYoutubeVideoViewHolder,
        payloads: MutableList<Any>
    ) {
        viewHolder.bind(item)
    }

}
