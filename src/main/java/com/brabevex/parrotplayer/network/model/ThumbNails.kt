/*
 * Groups five sized Thumbnail entries; every size is declared non-null.
 */
package com.brabevex.parrotplayer.network.model

data class ThumbNails (
    val default: Thumbnail,
    val medium: Thumbnail,
    val high: Thumbnail,
    val standard: Thumbnail,
    val maxres: Thumbnail
)
