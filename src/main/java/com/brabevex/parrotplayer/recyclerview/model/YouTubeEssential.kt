/*
 * Fields a YouTube video model must expose, with duration held as a string.
 */
package com.brabevex.parrotplayer.recyclerview.model

interface YouTubeEssential {
    val vid: String
    val title: String
    val duration: String
    val defaultAudioLanguage: String
}
