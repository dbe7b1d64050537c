/*
 * Holds one comment on a post, linked through postId, with its author fields and text; updatedAt
 * is a String rather than a Date.
 */
package com.brabevex.parrotplayer.recyclerview.model

data class PostCommentUiModel(
    val id: String,
    val postId: String,
    val authorId: String,
    val authorThumb: String,
    val authorName: String,
    val body: String,
    val updatedAt: String
) : ParrotViewHolderItemType {

    // View type id for post comment rows
    override fun getItemViewType(): Int {
        return ParrotUiType.COMMENT
    }
}
