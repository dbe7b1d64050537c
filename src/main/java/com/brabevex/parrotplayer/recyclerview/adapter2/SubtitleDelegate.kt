/*
 * Connects SubtitleItem entries of the mixed list to listitem_subtitle rows. The row's view holder
 * gets the click listener at creation and fills itself from the item through its own bind method.
 */
package com.brabevex.parrotplayer.recyclerview.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup

import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.recyclerview.model.ParrotViewHolderItemType
import com.brabevex.parrotplayer.recyclerview.model.SubtitleItem
import com.brabevex.parrotplayer.recyclerview.viewholder.SubtitleItemViewHolder
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Row for SubtitleItem in listitem_subtitle, using SubtitleItemViewHolder with the shared click
 * listener.
 */
class SubtitleDelegate(private val clickListener : ViewHolderClickListener) : AbsListItemAdapterDelegate<SubtitleItem, ParrotViewHolderItemType, SubtitleItemViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup): SubtitleItemViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.listitem_subtitle, parent, false)
        return SubtitleItemViewHolder(v, clickListener)
    }

    /**
     * Matching uses only the runtime type and ignores the surrounding list and the position.
     */
    override fun isForViewType(
        item: ParrotViewHolderItemType,
        items: MutableList<ParrotViewHolderItemType>,
        position: Int
    ) = item is SubtitleItem

    /**
     * Payloads are ignored, so even partial-change notifications run the full bind.
     */
    override fun onBindViewHolder(item: SubtitleItem, viewHolder: SubtitleItemViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }
}
