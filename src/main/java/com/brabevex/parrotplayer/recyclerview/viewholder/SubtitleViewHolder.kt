/*
 * Exposes the subtitle TextView as a public field so that the caller sets its text directly; there
 * is no bind method.
 */
package com.brabevex.parrotplayer.recyclerview.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.parrotplayer.R

class SubtitleViewHolder(
    itemView: View,
    listener: ViewHolderClickListener
) : RecyclerView.ViewHolder(itemView) {
    /**
     * The !! fails at construction if the layout has no subtitle id.
     */
    val subtitleView = itemView.findViewById<TextView>(R.id.subtitle)!!
}
