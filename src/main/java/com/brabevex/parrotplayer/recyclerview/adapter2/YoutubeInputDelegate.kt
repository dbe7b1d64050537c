/*
 * Provides the row for YoutubeInputModel items, built from listitem_youtube_input2 as a
 * YoutubeInputViewHolder. Instead of a click listener, it takes an optional callback that receives
 * a url String. The delegate hands that callback unchanged to every holder it creates, and a null
 * callback is passed through as null.
 */
package com.brabevex.parrotplayer.recyclerview.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.recyclerview.model.ParrotViewHolderItemType
import com.brabevex.parrotplayer.recyclerview.model.YoutubeInputModel
import com.brabevex.parrotplayer.recyclerview.viewholder.YoutubeInputViewHolder
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class YoutubeInputDelegate(private val submitCallback: ((url: String) -> Unit)?) :
    AbsListItemAdapterDelegate<YoutubeInputModel, ParrotViewHolderItemType, YoutubeInputViewHolder>() {
    override fun isForViewType(item: ParrotViewHolderItemType, items: MutableList<ParrotViewHolderItemType>, position: Int) =
        item is YoutubeInputModel

    /**
     * The body is empty, so nothing from the item is written to the row; what the row shows comes
     * from its layout and from YoutubeInputViewHolder.
     */
    override fun onBindViewHolder(
        item: YoutubeInputModel,
        viewHolder: YoutubeInputViewHolder,
        payloads: MutableList<Any>
    ) {

    }

    override fun onCreateViewHolder(parent: ViewGroup): YoutubeInputViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.listitem_youtube_input2, parent, false)
        return YoutubeInputViewHolder(view, submitCallback)
    }

}
