/*
 * Holds one post's author, title, body and commentCount for a list row; updatedAt is kept as a
 * String rather than a Date.
 */
package com.brabevex.parrotplayer.recyclerview.model

data class PostUiModel(
    val id: String,
    val authorId: String,
    val authorThumb: String,
    val authorName: String,
    val title: String,
    val body: String,
    val updatedAt: String,
    val commentCount : Long
) : ParrotViewHolderItemType {

    // View type id for post rows
    override fun getItemViewType(): Int {
        return ParrotUiType.POST
    }
}
