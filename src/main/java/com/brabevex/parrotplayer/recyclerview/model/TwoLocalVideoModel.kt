/*
 * A titled list of small local video items, reported as the TWO_LOCAL_VIDEO view type.
 */
package com.brabevex.parrotplayer.recyclerview.model

import java.util.ArrayList

data class TwoLocalVideoModel(
    val title: String,
    val videoList: ArrayList<LocalSmallVideoUiModel>
) : ParrotViewHolderItemType {
    override fun getItemViewType() = ParrotUiType.TWO_LOCAL_VIDEO
}
