/*
 * Holds a list row whose layout contains a MenuView, found once by id when the holder is created
 * and exposed publicly.
 */
package com.brabevex.parrotplayer.recyclerview.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brabevex.parrotplayer.R
import com.brabevex.parrotplayer.menu.MenuView

class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val menuView: MenuView = itemView.findViewById(R.id.menuView)
}
