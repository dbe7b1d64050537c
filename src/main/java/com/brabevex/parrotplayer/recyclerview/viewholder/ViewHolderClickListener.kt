/*
 * Callback through which view holders report clicks; position defaults to 0 and payload to null.
 */
package com.brabevex.parrotplayer.recyclerview.viewholder

import androidx.recyclerview.widget.RecyclerView

interface ViewHolderClickListener {
    fun onViewHolderClick(holder: RecyclerView.ViewHolder,
                  position: Int = 0,
                  payload: Any? = null)

    companion object
}
