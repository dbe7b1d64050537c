/*
 * Wraps a stored word entry as a list item of the WORD_HISTORY type.
 */
package com.brabevex.parrotplayer.recyclerview.model

import com.brabevex.parrotplayer.database.entity.WordEntry

data class WordHistoryUiModel(
    val word: WordEntry
): ParrotViewHolderItemType {
    override fun getItemViewType() = ParrotUiType.WORD_HISTORY
}
