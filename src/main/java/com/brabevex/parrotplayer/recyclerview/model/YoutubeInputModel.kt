/*
 * A stateless list item whose only role is reporting the YOUTUBE_INPUT view type.
 */
package com.brabevex.parrotplayer.recyclerview.model

class YoutubeInputModel : ParrotViewHolderItemType {
    override fun getItemViewType() = ParrotUiType.YOUTUBE_INPUT
}
