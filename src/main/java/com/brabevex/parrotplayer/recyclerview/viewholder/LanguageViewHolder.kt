/*
 * Row for one track that shows its original language name plus a check icon driven by isSelected.
 * Clicking the row forwards the holder to the listener.
 */
package com.brabevex.parrotplayer.recyclerview.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.network.model.Track
import com.brabevex.parrotplayer.util2.visibleOrGone

class LanguageViewHolder(
    itemView: View,
    listener: ViewHolderClickListener
) : RecyclerView.ViewHolder(itemView) {

    private val languageView = itemView.findViewById<TextView>(R.id.language)
    private val checkIcon = itemView.findViewById<View>(R.id.icCheck)

    init {
        itemView.setOnClickListener {
            listener.onViewHolderClick(this)
        }
    }

    fun bindTrack(track: Track) {
        languageView.text = track.languageOriginal
        // Both the text and the icon are set on every bind, so a recycled row does not keep a
        // previous track's check state.
        checkIcon.visibleOrGone(track.isSelected)
    }
}
