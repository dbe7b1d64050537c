/*
 * Full-width list row for a local video, built from its file. It sets no click listener, so any
 * click handling has to be attached outside this holder.
 */
package com.brabevex.parrotplayer.recyclerview.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.recyclerview.model.LocalVideoUiModel
import com.brabevex.parrotplayer.util2.bindImageFile

class LocalVideoViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val titleView = itemView.findViewById<TextView>(R.id.title)
    private val thumbView = itemView.findViewById<ImageView>(R.id.videoThumb)

    fun bindLocalVideo(uiModel: LocalVideoUiModel) {
        // Same title rule as the small tile: the file name without its extension.
        titleView.text = uiModel.videoFile.nameWithoutExtension
        thumbView.bindImageFile(uiModel.videoFile)
    }
}
