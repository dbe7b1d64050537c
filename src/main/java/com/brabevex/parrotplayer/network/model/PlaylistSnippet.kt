/*
 * Holds descriptive playlist data; every field, including the tag list and thumbnail set, is
 * declared non-null.
 */
package com.brabevex.parrotplayer.network.model

data class PlaylistSnippet(
    val publishedAt: String,
    val channelId: String,
    val title: String,
    val description: String,
    val thumbnails: ThumbNails,
    val channelTitle: String,
    val tags: List<String>
)
