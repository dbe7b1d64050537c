/*
 * Provides the local-video load control row: a LocalVideoLoadControlModel is matched by type and
 * shown with listitem_local_video_load_control inside an AutoLoadViewHolder.
 */
package com.brabevex.parrotplayer.recyclerview.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup

import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.recyclerview.model.LocalVideoLoadControlModel
import com.brabevex.parrotplayer.recyclerview.model.ParrotViewHolderItemType
import com.brabevex.parrotplayer.recyclerview.viewholder.AutoLoadViewHolder
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class LocalVideoLoadControlDelegate(private val clickListener: ViewHolderClickListener) : AbsListItemAdapterDelegate<LocalVideoLoadControlModel, ParrotViewHolderItemType, AutoLoadViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup): AutoLoadViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.listitem_local_video_load_control, parent, false)
        // The click listener is passed to the holder's constructor. Any click handling therefore
        // lives in the holder and is set once per created view, not on every bind.
        return AutoLoadViewHolder(v, clickListener)
    }

    override fun isForViewType(
        item: ParrotViewHolderItemType,
        items: MutableList<ParrotViewHolderItemType>,
        position: Int
    ) = item is LocalVideoLoadControlModel

    /**
     * Nothing from the model is read here, so binding leaves the row exactly as it was created.
     */
    override fun onBindViewHolder(
        item: LocalVideoLoadControlModel,
        viewHolder: AutoLoadViewHolder,
        payloads: MutableList<Any>
    ) {

    }
}
