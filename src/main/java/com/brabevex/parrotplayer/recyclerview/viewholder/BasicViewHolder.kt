/*
 * Holder that only wraps its row view, with no bound fields and no click handling.
 */
package com.brabevex.parrotplayer.recyclerview.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BasicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
