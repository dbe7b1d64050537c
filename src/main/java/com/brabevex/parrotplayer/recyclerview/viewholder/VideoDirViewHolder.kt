/*
 * Binds a directory row that shows the folder's name and how many video models it holds, and
 * reports taps on the whole row.
 */
package com.brabevex.parrotplayer.recyclerview.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.recyclerview.model.VideoDir

class VideoDirViewHolder(itemView: View, listener: ViewHolderClickListener)
    : RecyclerView.ViewHolder(itemView) {

    private val dirNameView: TextView = itemView.findViewById(R.id.dirName)
    private val itemCountView: TextView = itemView.findViewById(R.id.items)

    init {
        itemView.setOnClickListener {
            listener.onViewHolderClick(this)
        }
    }

    fun bind(videoDir: VideoDir) {
        dirNameView.text = videoDir.dir.name
        // A list of 3 models shows "3". toString avoids the Int overload of setText, which would
        // treat the number as a string resource id.
        itemCountView.text = videoDir.videoUiModelList.size.toString()
    }
}
