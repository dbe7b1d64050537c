/*
 * Holds a full video row with a language map, an original duration and a mutable bookmark flag,
 * reported as view type YOUTUBE_VIDEO.
 */
package com.brabevex.parrotplayer.recyclerview.model

data class YoutubeVideoUiModel(
    override val vid: String,
    override val title: String,
    override val duration: String,
    override val defaultAudioLanguage: String,
    val languageMap: Map<String, Boolean>,
    val durationOriginal: String,
    var bookmarked: Boolean = false
) : ParrotViewHolderItemType, YouTubeEssential {

    override fun getItemViewType() = ParrotUiType.YOUTUBE_VIDEO

    /**
     * Copies only the four shared fields into the compact form, so languageMap, durationOriginal
     * and bookmarked are dropped.
     */
    fun toYoutubeSmallVideoUiModel() = YoutubeSmallVideoUiModel(
        vid = vid,
        title = title,
        duration = duration,
        defaultAudioLanguage = defaultAudioLanguage
    )
}
