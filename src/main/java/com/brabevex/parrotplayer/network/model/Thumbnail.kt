package com.brabevex.parrotplayer.network.model

import e.b.c.b.b

/**
 * Fields are declared non-null; width and height use the imported type b.
 */
data class Thumbnail (
    val url: String,
    val width: b,
    val height: b
)
