/*
 * Exposes one read-only String, the subtitle language, to whoever holds an implementation.
 */
package com.brabevex.parrotplayer.player

/**
 * Not a fun interface, so a Kotlin lambda cannot implement it directly.
 */
interface SubtitleLanguageProvider {
    val subtitleLanguage: String
}
