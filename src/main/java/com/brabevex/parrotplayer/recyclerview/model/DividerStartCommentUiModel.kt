/*
 * A titled divider item whose loading and load-button flags can change after creation; by default
 * it is not loading and shows the button.
 */
package com.brabevex.parrotplayer.recyclerview.model

data class DividerStartCommentUiModel(
    val title: String,
    var isLoading: Boolean = false,
    var showLoadBtn: Boolean = true,
    ) : ParrotViewHolderItemType {
    override fun getItemViewType() = ParrotUiType.DIVIDER_START_COMMENT
}
