package com.brabevex.parrotplayer.network.model

/**
 * Plain value holder for a video's snippet: channel, title, description, language and tags.
 */
data class VideoSnippet(
    val publishedAt: String,
    val channelId: String,
    val channelTitle : String,
    val title: String,
    val description: String,
    val defaultAudioLanguage: String,
    val tags: List<String>
)
