/*
 * A directory and its local video items, starting empty, reported as the VIDEO_DIR view type.
 */
package com.brabevex.parrotplayer.recyclerview.model

import java.io.File
import java.util.ArrayList

data class VideoDir(
    var dir: File,
    var videoUiModelList: ArrayList<LocalVideoUiModel> = arrayListOf()
): ParrotViewHolderItemType {
    override fun getItemViewType() = ParrotUiType.VIDEO_DIR
}
