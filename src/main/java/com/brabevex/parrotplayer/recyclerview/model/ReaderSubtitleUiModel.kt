package com.brabevex.parrotplayer.recyclerview.model

/**
 * Holds only a title, so two rows with equal titles compare equal.
 */
data class ReaderSubtitleUiModel(
    val title : String
) : ParrotViewHolderItemType {

    // View type id for reader subtitle rows
    override fun getItemViewType(): Int {
        return ParrotUiType.READER_SUBTITLE
    }
}
