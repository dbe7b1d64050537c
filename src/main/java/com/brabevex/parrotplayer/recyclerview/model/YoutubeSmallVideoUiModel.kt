/*
 * Holds the four shared video fields for one compact list row, reported as view type
 * YOUTUBE_VIDEO_SMALL.
 */
package com.brabevex.parrotplayer.recyclerview.model

data class YoutubeSmallVideoUiModel(
    override val vid: String,
    override val title: String,
    override val duration: String,
    override val defaultAudioLanguage: String,
) : ParrotViewHolderItemType, YouTubeEssential {

    override fun getItemViewType() = ParrotUiType.YOUTUBE_VIDEO_SMALL
}
