/*
 * Holder that only wraps its row view, with nothing bound.
 */
package com.brabevex.parrotplayer.recyclerview.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlaceholderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
