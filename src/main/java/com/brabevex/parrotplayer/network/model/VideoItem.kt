/*
 * One listed entry pairing its id and etag with its snippet and content details.
 */
package com.brabevex.parrotplayer.network.model

data class VideoItem(
    val kind: String,
    val etag: String,
    val id: String,
    val snippet: VideoSnippet,
    val contentDetails: ContentDetails
)
