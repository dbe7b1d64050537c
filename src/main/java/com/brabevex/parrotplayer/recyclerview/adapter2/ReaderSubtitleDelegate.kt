/*
 * Renders ReaderSubtitleUiModel items in listitem_reader_subtitle rows. It reuses
 * SubtitleViewHolder with the shared click listener and, on each bind, writes only the model's
 * title into the holder's subtitleView.
 */
package com.brabevex.parrotplayer.recyclerview.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup

import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.recyclerview.model.ParrotViewHolderItemType
import com.brabevex.parrotplayer.recyclerview.model.ReaderSubtitleUiModel
import com.brabevex.parrotplayer.recyclerview.viewholder.SubtitleViewHolder
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener
import com.brabevex.parrotplayer.util.ViewUtils

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ReaderSubtitleDelegate(private val clickListener: ViewHolderClickListener) : AbsListItemAdapterDelegate<ReaderSubtitleUiModel, ParrotViewHolderItemType, SubtitleViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup): SubtitleViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.listitem_reader_subtitle, parent, false)
        // The click listener is passed to the holder's constructor, so this delegate attaches no
        // click handling of its own.
        return SubtitleViewHolder(v, clickListener)
    }

    override fun isForViewType(
        item: ParrotViewHolderItemType,
        items: MutableList<ParrotViewHolderItemType>,
        position: Int
    ) = item is ReaderSubtitleUiModel

    override fun onBindViewHolder(
        item: ReaderSubtitleUiModel,
        viewHolder: SubtitleViewHolder,
        payloads: MutableList<Any>
    ) {
        // The text goes through ViewUtils.setText rather than a direct assignment. The title is
        // the only model field this row shows, and payloads are ignored.
        ViewUtils.setText(viewHolder.subtitleView, item.title)
    }

}
