/*
 * Lists the file extensions the player treats as subtitles or video, and exposes two integer
 * settings kept in the common preferences.
 */
package com.brabevex.parrotplayer.util

private val subtitleExtensions = arrayListOf("srt", "vtt")
val videoExtensions = arrayListOf("3gp", "ts", "webm", "mp4", "mkv")
val otherVideoExtensions = arrayListOf("mov", "avi")

const val FULL_SCREEN_SUBTITLE_STYLE_1 = 1

/**
 * Reads fall back to style 1 when nothing is stored, and writes go through the asynchronous put
 * extension.
 */
var fullScreenSubtitleStyle: Int
        get() = AppPreferences.commonPrefs.getInt("fullScreenSubtitleStyle", FULL_SCREEN_SUBTITLE_STYLE_1)
        set(value) {
            AppPreferences.commonPrefs.put("fullScreenSubtitleStyle", value)
        }

/**
 * Reads 0 until a value has been stored.
 */
var lastVideoDirConfig: Int
    get() = AppPreferences.commonPrefs.getInt("lastVideoDirConfig", 0)
    set(value) {
        AppPreferences.commonPrefs.put("lastVideoDirConfig", value)
    }
