/*
 * Wraps a row holding a YoutubeInputWidget and forwards a play-button callback that receives a
 * String.
 */
package com.brabevex.parrotplayer.recyclerview.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.customwidget.YoutubeInputWidget

class YoutubeInputViewHolder(itemView: View, onPlayBtnClick: ((String) -> Unit)?) : RecyclerView.ViewHolder(itemView) {

    private val inputWidget: YoutubeInputWidget = itemView.findViewById(R.id.youtubeInputWidget)

    init {
        // A null callback leaves the widget's play-button listener untouched.
        if (onPlayBtnClick != null) {
            inputWidget.setOnPlayBtnClickListener(onPlayBtnClick)
        }

    }
}
