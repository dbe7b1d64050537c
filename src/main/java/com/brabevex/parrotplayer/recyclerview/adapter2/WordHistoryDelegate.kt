/*
 * Shows WordHistoryUiModel items as MenuViewHolder rows from listitem_word_history. Unlike the
 * other delegates in this package, the holder is built without the click listener. The delegate
 * wires the row click and the menu view's right-button click itself when the holder is created,
 * and binding only writes the text. The row click reports just the holder, while the right button
 * also passes the clicked view's id, so the listener can tell the two apart.
 */
package com.brabevex.parrotplayer.recyclerview.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.recyclerview.model.ParrotViewHolderItemType
import com.brabevex.parrotplayer.recyclerview.model.WordHistoryUiModel
import com.brabevex.parrotplayer.recyclerview.viewholder.MenuViewHolder
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class WordHistoryDelegate(private val clickListener: ViewHolderClickListener) :
    AbsListItemAdapterDelegate<WordHistoryUiModel, ParrotViewHolderItemType, MenuViewHolder>() {
    /**
     * Matches by runtime type alone.
     */
    override fun isForViewType(
        item: ParrotViewHolderItemType,
        items: MutableList<ParrotViewHolderItemType>,
        position: Int
    ) = item is WordHistoryUiModel

    override fun onBindViewHolder(
        item: WordHistoryUiModel,
        viewHolder: MenuViewHolder,
        payloads: MutableList<Any>
    ) {
        // The displayed text is the word field of the model's word property; only this text
        // changes per item, and payloads are not read.
        viewHolder.menuView.setText(item.word.word)
    }

    override fun onCreateViewHolder(parent: ViewGroup): MenuViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.listitem_word_history, parent, false)
        // Listeners are set once here, not in onBindViewHolder, so a reused holder keeps them; each
        // lambda captures the holder, not an item.
        val holder = MenuViewHolder(view)
        view.setOnClickListener {
            clickListener.onViewHolderClick(holder)
        }
        holder.menuView.setOnRightButtonClickListener {
            // it is the clicked view, so its id is what reaches the listener as the second
            // argument.
            clickListener.onViewHolderClick(holder, it.id)
        }
        return holder
    }
}
