/*
 * Puts Track items into the list as rows built from listitem_language and held by
 * LanguageViewHolder. The adapter asks isForViewType which delegate owns an item. It calls
 * onCreateViewHolder when it needs a fresh row, and onBindViewHolder each time a row is shown,
 * which passes the Track on through bindTrack.
 */
package com.brabevex.parrotplayer.recyclerview.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.network.model.Track
import com.brabevex.parrotplayer.recyclerview.model.ParrotViewHolderItemType
import com.brabevex.parrotplayer.recyclerview.viewholder.LanguageViewHolder
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TrackDelegate(private val clickListener: ViewHolderClickListener) :
    AbsListItemAdapterDelegate<Track, ParrotViewHolderItemType, LanguageViewHolder>() {
    /**
     * Matches on runtime type only, so any Track in the list lands here, wherever it sits.
     */
    override fun isForViewType(item: ParrotViewHolderItemType, items: MutableList<ParrotViewHolderItemType>, position: Int) =
        item is Track

    override fun onCreateViewHolder(parent: ViewGroup): LanguageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.listitem_language, parent, false)
        return LanguageViewHolder(view, clickListener)
    }

    /**
     * Payloads are ignored; each bind pushes the whole Track to the holder.
     */
    override fun onBindViewHolder(
        item: Track,
        viewHolder: LanguageViewHolder,
        payloads: MutableList<Any>
    ) {
        viewHolder.bindTrack(item)
    }

}
