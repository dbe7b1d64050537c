package com.brabevex.parrotplayer.network.model

/**
 * Fields are declared non-null; width and height are whole pixels.
 */
data class Thumbnail (
    val url: String,
    val width: Int,
    val height: Int
)
