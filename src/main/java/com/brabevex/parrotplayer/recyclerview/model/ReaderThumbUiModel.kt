/*
 * Wraps a bitmap as a list item of the READER_THUMB view type.
 */
package com.brabevex.parrotplayer.recyclerview.model

import android.graphics.Bitmap

data class ReaderThumbUiModel(val bitmap: Bitmap): ParrotViewHolderItemType {
    override fun getItemViewType() = ParrotUiType.READER_THUMB
}
