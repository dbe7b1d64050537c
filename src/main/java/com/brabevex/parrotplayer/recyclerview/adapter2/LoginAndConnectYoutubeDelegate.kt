/*
 * Shows the login-and-connect prompt row for LoginAndConnectYoutubeModel items by inflating
 * listitem_login_and_connect_youtube into a PlaceholderViewHolder, and makes the whole row
 * clickable.
 */
package com.brabevex.parrotplayer.recyclerview.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.recyclerview.model.LoginAndConnectYoutubeModel
import com.brabevex.parrotplayer.recyclerview.model.ParrotViewHolderItemType
import com.brabevex.parrotplayer.recyclerview.viewholder.PlaceholderViewHolder
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class LoginAndConnectYoutubeDelegate(
    private val clickListener: ViewHolderClickListener): AbsListItemAdapterDelegate<LoginAndConnectYoutubeModel, ParrotViewHolderItemType, PlaceholderViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup): PlaceholderViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.listitem_login_and_connect_youtube, parent, false)
        val viewHolder = PlaceholderViewHolder(v)
        // The anonymous listener captures this holder once at creation and reports the holder, not
        // the model, to clickListener. The same listener therefore keeps working when the row is
        // recycled for another item.
        viewHolder.itemView.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    clickListener.onViewHolderClick(viewHolder)
                }
            }
        )
        return viewHolder
    }

    override fun isForViewType(
        item: ParrotViewHolderItemType,
        items: MutableList<ParrotViewHolderItemType>,
        position: Int
    ) = item is LoginAndConnectYoutubeModel

    /**
     * Binding is empty: nothing from the model is read, and the click wiring from creation already
     * covers every reuse of this holder.
     */
    override fun onBindViewHolder(
        item: LoginAndConnectYoutubeModel,
        viewHolder: PlaceholderViewHolder,
        payloads: MutableList<Any>
    ) {

    }
}
