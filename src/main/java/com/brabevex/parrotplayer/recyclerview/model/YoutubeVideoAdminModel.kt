/*
 * Describes one video row in the admin list, reported as view type YOUTUBE_ADMIN_VIDEO.
 */
package com.brabevex.parrotplayer.recyclerview.model

/**
 * defaultAudioLanguage and activated are var, so they can be changed in place without copy().
 */
data class YoutubeVideoAdminModel(
    val id: String,
    override val vid: String,
    override val title: String,
    override var defaultAudioLanguage: String,
    override val duration: String,
    var activated: Boolean
) : ParrotViewHolderItemType, YouTubeEssential {
    override fun getItemViewType() = ParrotUiType.YOUTUBE_ADMIN_VIDEO
}
