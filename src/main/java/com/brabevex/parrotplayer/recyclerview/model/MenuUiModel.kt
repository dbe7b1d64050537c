/*
 * A plain value with an icon resource id, a title and a checked state; it is not a list item type.
 */
package com.brabevex.parrotplayer.recyclerview.model

data class MenuUiModel(
    val iconRes: Int,
    val title: String,
    val checked: Boolean
)
