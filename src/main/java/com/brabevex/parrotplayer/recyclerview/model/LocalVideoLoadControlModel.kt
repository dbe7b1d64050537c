/*
 * A list item carrying optional untyped data, reported as the local video input row.
 */
package com.brabevex.parrotplayer.recyclerview.model

data class LocalVideoLoadControlModel(
    val data: Any? = null
) : ParrotViewHolderItemType {
    override fun getItemViewType() = ParrotUiType.LOCAL_VIDEO_INPUT
}
