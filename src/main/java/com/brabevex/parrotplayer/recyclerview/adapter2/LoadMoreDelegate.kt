/*
 * Supplies the load-more row of the mixed list: any LoadMoreModel is matched by type, inflated
 * from listitem_loadmore into a plain BasicViewHolder, and left as the layout defines it.
 */
package com.brabevex.parrotplayer.recyclerview.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup

import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.recyclerview.model.LoadMoreModel
import com.brabevex.parrotplayer.recyclerview.model.ParrotViewHolderItemType
import com.brabevex.parrotplayer.recyclerview.viewholder.BasicViewHolder

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class LoadMoreDelegate : AbsListItemAdapterDelegate<LoadMoreModel, ParrotViewHolderItemType, BasicViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup): BasicViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.listitem_loadmore, parent, false)
        return BasicViewHolder(v)
    }

    override fun isForViewType(
        item: ParrotViewHolderItemType,
        items: MutableList<ParrotViewHolderItemType>,
        position: Int
    ) = item is LoadMoreModel

    /**
     * Binding reads nothing from the model, and this delegate attaches no click listener, so every
     * load-more row looks the same whatever its model holds.
     */
    override fun onBindViewHolder(
        item: LoadMoreModel,
        viewHolder: BasicViewHolder,
        payloads: MutableList<Any>
    ) {

    }

}
