/*
 * Binds a single word entry that reports taps and switches between selected and unselected colours
 * and backgrounds.
 */
package com.brabevex.parrotplayer.recyclerview.viewholder

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.dictionary.WordModel
import com.brabevex.parrotplayer.util.ViewUtils

class WordViewHolder(itemView: View, listener: ViewHolderClickListener)
    : RecyclerView.ViewHolder(itemView) {

    private val wordView: TextView = itemView.findViewById(R.id.word)

    init {
        itemView.setOnClickListener {
            // Called with the default position 0 and a null payload, so the holder itself is the
            // only identifying argument.
            listener.onViewHolderClick(this)
        }
    }

    fun bind(item: WordModel) {
        ViewUtils.bindText(wordView, item.word)

        // Both branches set the text colour and the background, so a recycled holder never keeps
        // the selected look from an earlier word.
        if (item.selected) {
            wordView.setTextColor(Color.WHITE)
            wordView.setBackgroundResource(R.drawable.shape_rectangle_pc10_r4)
        } else {
            // The ARGB literal is a Long in Kotlin; toInt() wraps it to the Int setTextColor
            // takes, e.g. 0xff666666 becomes -10066330.
            wordView.setTextColor(0xff666666.toInt())
            wordView.setBackgroundResource(R.drawable.shape_rectangle_s1_s1e000000_ffffffff_r4)
        }
    }
}
