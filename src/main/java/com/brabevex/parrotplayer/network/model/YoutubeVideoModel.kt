package com.brabevex.parrotplayer.network.model

/**
 * Top-level video response holding its kind, etag, page info and items.
 */
data class YoutubeVideoModel(
    val kind: String,
    val etag: String,
    val pageInfo: PageInfo,
    val items: List<VideoItem>
)
