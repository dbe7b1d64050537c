/*
 * Immutable data class pairing a caption's kind, etag and id with its nested CaptionSnippet.
 */
package com.brabevex.parrotplayer.network.model

data class Caption(
    val kind: String,
    val etag: String,
    val id: String,
    val snippet: CaptionSnippet
)
