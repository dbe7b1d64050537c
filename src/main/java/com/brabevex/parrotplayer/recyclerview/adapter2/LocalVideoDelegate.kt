/*
 * Handles LocalVideoUiModel rows by inflating listitem_video into a LocalVideoViewHolder that
 * receives no listener of its own; the delegate wires clicks on the whole row itself. Each click
 * goes through a small nested listener that forwards the holder to the delegate's clickListener.
 * Binding is left to bindLocalVideo.
 */
package com.brabevex.parrotplayer.recyclerview.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.recyclerview.model.LocalVideoUiModel
import com.brabevex.parrotplayer.recyclerview.model.ParrotViewHolderItemType
import com.brabevex.parrotplayer.recyclerview.viewholder.LocalVideoViewHolder
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class LocalVideoDelegate(private val clickListener: ViewHolderClickListener) :
    AbsListItemAdapterDelegate<LocalVideoUiModel, ParrotViewHolderItemType, LocalVideoViewHolder>() {
    /**
     * The listener keeps the holder rather than the bound item, so one listener set at creation
     * stays correct after recycling. The receiver gets the holder and must read its current state
     * at the moment of the click.
     */
    private class LocalVideoClickListener(
        private val viewHolder: LocalVideoViewHolder,
        private val delegate: LocalVideoDelegate
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            delegate.clickListener.onViewHolderClick(viewHolder)
        }
    }
        override fun onCreateViewHolder(parent: ViewGroup): LocalVideoViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.listitem_video, parent, false)
        val localVideoViewHolder = LocalVideoViewHolder(v)
        v.setOnClickListener(LocalVideoClickListener(localVideoViewHolder, this))

        return localVideoViewHolder
    }

    override fun isForViewType(
        item: ParrotViewHolderItemType,
        items: MutableList<ParrotViewHolderItemType>,
        position: Int
    ) = item is LocalVideoUiModel


    override fun onBindViewHolder(uiModel: LocalVideoUiModel, viewHolder: LocalVideoViewHolder, payloads: MutableList<Any>) {
        viewHolder.bindLocalVideo(uiModel)
    }
}
