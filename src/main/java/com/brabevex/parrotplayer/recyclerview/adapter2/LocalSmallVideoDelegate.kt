/*
 * Handles LocalSmallVideoUiModel rows of the mixed list by inflating listitem_video_small. The
 * click listener goes to the view holder once at creation, so clicks need no wiring on each bind.
 */
package com.brabevex.parrotplayer.recyclerview.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup

import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.recyclerview.model.LocalSmallVideoUiModel
import com.brabevex.parrotplayer.recyclerview.model.ParrotViewHolderItemType
import com.brabevex.parrotplayer.recyclerview.viewholder.LocalSmallVideoViewHolder
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class LocalSmallVideoDelegate(private val clickListener: ViewHolderClickListener) : AbsListItemAdapterDelegate<LocalSmallVideoUiModel, ParrotViewHolderItemType, LocalSmallVideoViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup): LocalSmallVideoViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.listitem_video_small, parent, false)
        return LocalSmallVideoViewHolder(v, clickListener)
    }

    /**
     * Matching uses only the runtime type; the list and position are ignored, so every
     * LocalSmallVideoUiModel gets this row wherever it sits.
     */
    override fun isForViewType(
        item: ParrotViewHolderItemType,
        items: MutableList<ParrotViewHolderItemType>,
        position: Int
    ) = item is LocalSmallVideoUiModel


    /**
     * All model-to-view work happens in bindLocalSmallVideo, which runs again each time a recycled
     * holder is reused for a different item, and payloads are ignored.
     */
    override fun onBindViewHolder(item: LocalSmallVideoUiModel, viewHolder: LocalSmallVideoViewHolder, payloads: MutableList<Any>) {
        viewHolder.bindLocalSmallVideo(item)
    }


}
