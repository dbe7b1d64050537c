/*
 * Row with two buttons that both report to the same listener. The second argument tells them
 * apart: 0 for the autoLoad button and 1 for the selectDir button.
 */
package com.brabevex.parrotplayer.recyclerview.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.parrotplayer.R

class AutoLoadViewHolder(
    itemView: View,
    listener: ViewHolderClickListener
) : RecyclerView.ViewHolder(itemView)  {

    /**
     * The !! makes construction fail at once if the inflated layout lacks either id.
     */
    private val autoLoadButton = itemView.findViewById<View>(R.id.autoLoad)!!
    private val selectDirButton = itemView.findViewById<View>(R.id.selectDir)!!

    init {
        // Position tells the listener which button was clicked
        autoLoadButton.setOnClickListener {
            listener.onViewHolderClick(this, 0)
        }
        selectDirButton.setOnClickListener {
            listener.onViewHolderClick(this, 1)
        }
    }
}
