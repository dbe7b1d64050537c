/*
 * Holds a titled list of items and reports itself with the bookmark video list view type.
 */
package com.brabevex.parrotplayer.recyclerview.model

import java.util.ArrayList

data class CarouselVideoListUiModel(
    val title: String,
    val videoList: ArrayList<ParrotViewHolderItemType>
) : ParrotViewHolderItemType {
    override fun getItemViewType() = ParrotUiType.BOOKMARK_VIDEO_LIST
}
