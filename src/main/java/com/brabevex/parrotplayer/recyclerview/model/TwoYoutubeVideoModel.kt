/*
 * A titled list of YouTube video items, reported as the TWO_YOUTUBE_VIDEO view type.
 */
package com.brabevex.parrotplayer.recyclerview.model

import java.util.ArrayList

data class TwoYoutubeVideoModel(
    val title: String,
    val videoList: ArrayList<YoutubeVideoUiModel>
) : ParrotViewHolderItemType {
    override fun getItemViewType() = ParrotUiType.TWO_YOUTUBE_VIDEO
}
