/*
 * Wraps a caption list with kind and etag; items is a mutable ArrayList despite being a val.
 */
package com.brabevex.parrotplayer.network.model

data class CaptionListResponse(
    val kind: String,
    val etag: String,
    val items: ArrayList<Caption>
)
