/*
 * Shows the keys of a word-to-count map as one row per word, inflated from listitem_word and bound
 * through a WordViewHolder that carries the shared click listener.
 */
package com.brabevex.parrotplayer.recyclerview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.dictionary.WordModel
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener
import com.brabevex.parrotplayer.recyclerview.viewholder.WordViewHolder

class WordListAdapter(private val words: Map<String, Int>, private val listener : ViewHolderClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = words.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val v = inflater.inflate(R.layout.listitem_word, parent, false)

        return WordViewHolder(v, listener)
    }

    /**
     * A position maps to the key at that index in the map's own iteration order, and the Int
     * values are never displayed. The cast holds because onCreateViewHolder only ever creates
     * WordViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as WordViewHolder).bind(WordModel(words.keys.elementAt(position), false))
    }
}
