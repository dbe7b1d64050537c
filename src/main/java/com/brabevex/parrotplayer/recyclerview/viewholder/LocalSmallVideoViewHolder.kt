/*
 * Compact video tile used inside the carousel, built from a local file. The title and thumbnail
 * both come from that file, and a row click forwards the holder to the listener.
 */
package com.brabevex.parrotplayer.recyclerview.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.recyclerview.model.LocalSmallVideoUiModel
import com.brabevex.parrotplayer.util2.bindImageFile

class LocalSmallVideoViewHolder(
    itemView: View,
    listener: ViewHolderClickListener
) : RecyclerView.ViewHolder(itemView) {
    private val titleView = itemView.findViewById<TextView>(R.id.title)
    private val thumbView = itemView.findViewById<ImageView>(R.id.videoThumb)

    init {
        itemView.setOnClickListener {
            listener.onViewHolderClick(this)
        }
    }

    fun bindLocalSmallVideo(item: LocalSmallVideoUiModel) {
        // The title is the file name without its extension; for example, "clip.mp4" is shown as
        // "clip".
        titleView.text = item.videoFile.nameWithoutExtension
        // The thumbnail is loaded from the video file itself through bindImageFile.
        thumbView.bindImageFile(item.videoFile)
    }
}
