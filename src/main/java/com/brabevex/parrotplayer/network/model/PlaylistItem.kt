/*
 * Combines an item's kind, etag and id with nested snippet, status and content-details objects.
 */
package com.brabevex.parrotplayer.network.model

data class PlaylistItem(
    val kind: String,
    val etag: String,
    val id: String,
    val snippet: PlaylistSnippet,
    val status: Status,
    val contentDetails: ContentDetails
)
