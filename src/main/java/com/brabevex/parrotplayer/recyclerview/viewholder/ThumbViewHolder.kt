/*
 * Exposes the thumbnail ImageView as a public field so that the caller loads images into it
 * directly.
 */
package com.brabevex.parrotplayer.recyclerview.viewholder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.parrotplayer.R

class ThumbViewHolder(
    itemView: View,
    listener: ViewHolderClickListener
): RecyclerView.ViewHolder(itemView) {
    /**
     * The !! fails at construction if the layout has no thumb id.
     */
    val thumbView = itemView.findViewById<ImageView>(R.id.thumb)!!
}
