package com.brabevex.parrotplayer.player

/**
 * Times are Long values and subtitle positions are Int indices.
 */
interface PlayerControlListener {
    fun getRepeatMode(): Int
    fun getCurrentPosition(): Long
    fun getSpeedLabel(): String
    fun resumePlayback()
    fun pausePlayback()
    fun setSubtitleLanguage(language: String)
    fun seekTo(time: Long)
    fun isAutoScroll(): Boolean
    fun toggleAutoScrollState()
    fun showSubtitleText(text: String)
    fun setSubtitleIndex(idx: Int)
    fun showSubtitlePosition(c: Int, num: Int)
    fun getPlaybackState(): Int
    fun setLanguage(langCode: String)
    fun showSubtitleList()
}
