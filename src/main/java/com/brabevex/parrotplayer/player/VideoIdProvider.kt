package com.brabevex.parrotplayer.player

/**
 * Not a fun interface, so a Kotlin lambda cannot implement it directly.
 */
interface VideoIdProvider {
    val videoId: String
}
