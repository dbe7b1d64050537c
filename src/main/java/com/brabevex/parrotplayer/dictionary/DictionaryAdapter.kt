/*
 * Shows a list of word models in a RecyclerView. Each row is inflated from the word list-item
 * layout into a WordViewHolder that shares one click listener, then bound to the model at its
 * position. The list is held by reference, so its owner changes it in place and then notifies this
 * adapter.
 */
package com.brabevex.parrotplayer.dictionary

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.recyclerview.viewholder.ViewHolderClickListener
import com.brabevex.parrotplayer.recyclerview.viewholder.WordViewHolder

class DictionaryAdapter(private val words: ArrayList<WordModel>,
                        private val listener: ViewHolderClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The cast holds because onCreateViewHolder only creates WordViewHolders and ignores viewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        (holder as WordViewHolder).bind(words[i])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.listitem_word, parent, false)
        return WordViewHolder(view, listener)
    }

    override fun getItemCount() = words.size
}
