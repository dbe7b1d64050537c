/*
 * Declares the callbacks a player host provides: reading playback state, repeat mode, position and
 * video path, seeking, speed steps, and showing subtitle text, position, language or a dictionary
 * page.
 */
package com.brabevex.parrotplayer.player

interface PlayerControlListener {
    fun getRepeatMode(): Int
    fun getCurrentPosition(): Long
    fun getVideoPath(): String
    fun showDictionaryPage()
    fun hideSubtitleLanguage()
    fun showSubtitleLanguage(language: String)
    fun seekTo(time: Long)
    fun isDictionaryPageShown(): Boolean
    fun speedDown()
    fun updateSubtitleLanguage(language: String)
    fun setSubtitleIndex(idx: Int)
    fun showSubtitlePosition(index: Int, count: Int)
    fun getPlaybackState(): Int
    fun showCurrentSubtitle(subtitle: String)
    fun speedUp()
}
