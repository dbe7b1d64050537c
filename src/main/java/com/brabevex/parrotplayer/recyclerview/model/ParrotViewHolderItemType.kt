/*
 * The contract for list items: each one returns an Int view type, and every implementation shown
 * takes that value from ParrotUiType.
 */
package com.brabevex.parrotplayer.recyclerview.model

interface ParrotViewHolderItemType {
    fun getItemViewType(): Int
}
