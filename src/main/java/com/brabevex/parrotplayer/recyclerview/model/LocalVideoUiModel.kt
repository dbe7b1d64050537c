/*
 * Holds a local video file, a subtitle path and a nullable bookmark flag, and reports the
 * LOCAL_VIDEO view type.
 */
package com.brabevex.parrotplayer.recyclerview.model

import java.io.File

data class LocalVideoUiModel(
    var videoFile: File,
    var subtitlePath: String = "",
    var bookmarked: Boolean? = false,
): ParrotViewHolderItemType {
    override fun getItemViewType() = ParrotUiType.LOCAL_VIDEO
}
