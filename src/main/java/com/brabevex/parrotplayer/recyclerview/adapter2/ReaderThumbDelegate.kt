/*
 * Shows a ReaderThumbUiModel as a thumbnail row: listitem_reader_thumb is inflated into a
 * ThumbViewHolder that receives the shared click listener. Each bind then hands the model's bitmap
 * to Glide, which draws it into the holder's thumbView with a cross-fade built from
 * crossFadeFactory.
 */
package com.brabevex.parrotplayer.recyclerview.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.brabevex.parrotplayer.R
import com.bumptech.glide.Glide
import com.brabevex.parrotplayer.recyclerview.model.ParrotViewHolderItemType
import com.brabevex.parrotplayer.recyclerview.model.ReaderThumbUiModel
import com.brabevex.parrotplayer.recyclerview.viewholder.ThumbViewHolder
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener
import com.brabevex.parrotplayer.util2.crossFadeFactory

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ReaderThumbDelegate(private val clickListener: ViewHolderClickListener) : AbsListItemAdapterDelegate<ReaderThumbUiModel, ParrotViewHolderItemType, ThumbViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup): ThumbViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.listitem_reader_thumb, parent, false)
        // There is no click wiring here, because the holder gets the listener in its constructor.
        return ThumbViewHolder(v, clickListener)
    }

    override fun isForViewType(
        item: ParrotViewHolderItemType,
        items: MutableList<ParrotViewHolderItemType>,
        position: Int
    ) = item is ReaderThumbUiModel

    /**
     * Glide receives a bitmap that is already in memory, so it has nothing to fetch. Because with
     * is given the view, the request follows the lifecycle of whatever hosts that view, and into
     * replaces any load still pending on that view.
     */
    override fun onBindViewHolder(
        item: ReaderThumbUiModel,
        viewHolder: ThumbViewHolder,
        payloads: MutableList<Any>
    ) {
        // Runs on every bind with the thumb view as both the with argument and the into argument, so
        // a recycled row is pointed at this item's bitmap.
        Glide
            .with(viewHolder.thumbView)
            .load(item.bitmap)
            .transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
            .into(viewHolder.thumbView)
    }
}
