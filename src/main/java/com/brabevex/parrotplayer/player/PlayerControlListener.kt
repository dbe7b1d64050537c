package com.brabevex.parrotplayer.player

/**
 * Times are Long values and subtitle positions are Int indices.
 */
interface PlayerControlListener {
    fun getCurrentSubtitleIndex(): Int
    fun getCurrentPosition(): Long
    fun getSpeedLabel(): String
    fun resumePlayback()
    fun pausePlayback()
    fun setSpeed(strSpeed: String)
    fun seekTo(time: Long)
    fun isAutoScroll(): Boolean
    fun toggleAutoScrollState()
    fun showSubtitleText(text: String)
    fun setSubtitleIndex(idx: Int)
    fun showSubtitlePosition(c: Int, num: Int)
    fun getSubtitleCount(): Int
    fun setLanguage(langCode: String)
    fun showSubtitleList()
}
