/*
 * Builds Subtitle lists either from YouTube timed text or from a local subtitle file. The YouTube
 * path fetches each language on the IO dispatcher through requestTimedText and numbers entries
 * from 1 with toSubtitleItem. When exactly two tracks load, it adds an "All" track that pairs
 * lines with identical start and end times. The file path treats a bare integer line as a new
 * item, an arrow line as its timing and other lines as its text, with parseTimestamp giving
 * milliseconds.
 */
package com.brabevex.parrotplayer.subtitle

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brabevex.parrotplayer.network.model.TimedTextList
import com.brabevex.parrotplayer.recyclerview.model.Subtitle
import com.brabevex.parrotplayer.recyclerview.model.SubtitleItem
import com.brabevex.parrotplayer.util2.toSubtitleItem
import com.brabevex.parrotplayer.youtubeapi.YoutubeApiClient
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class YoutubeSubtitleRepository {
    suspend fun readSubtitleFromYoutubeTrack(
        id: String,
        lang: String,
        track: String
    ): List<Subtitle> {
        val subs = withContext(Dispatchers.IO) {
            requestTimedText(id, lang)
        }
        val subStrings = mutableListOf<SubtitleItem>()
        // A null response or list leaves the items empty, so the caller still gets one Subtitle,
        // named after track rather than lang.
        subs?.timedTextList?.forEachIndexed { index: Int, timedText ->
            subStrings.add(toSubtitleItem(index + 1, timedText))
        }
        return listOf(Subtitle(track, subStrings))
    }

    suspend fun readSubtitlesFromYoutubeTracks(
        id: String,
        tracks: Array<String>,
        codeToTranslate: String,
    ): List<Subtitle> {
        val timedTexts = mutableListOf<Subtitle>()
        for (code in tracks) {
            val timedText = withContext(Dispatchers.IO) {
                requestTimedText(id, code)?.timedTextList
            }
            // A failed request is skipped, so timedTexts can hold fewer entries than tracks.
            timedText?.let {
                val subStrings = mutableListOf<SubtitleItem>()
                it.forEachIndexed { index: Int, text ->
                    subStrings.add(toSubtitleItem(index + 1, text))
                }
                timedTexts.add(Subtitle(code, subStrings))
            }
        }
        // The combined track is built only when exactly two tracks loaded; otherwise only the
        // per-language tracks are returned.
        if (timedTexts.size == 2) {
            val baseIndex =
                timedTexts.indexOfFirst { it.languageCode == codeToTranslate }
            val base: Subtitle
            val translated: Subtitle
            // If neither track has codeToTranslate, the first is the base; otherwise the one that
            // has it is.
            if (baseIndex == -1) {
                base = timedTexts.first()
                translated = timedTexts.last()
            } else {
                base = timedTexts[baseIndex]
                // With two entries baseIndex is 0 or 1, so 1 - baseIndex picks the other; e.g.
                // [en, fr] with codeToTranslate "fr" gives base fr and translated en.
                translated = timedTexts[1 - baseIndex]
            }
            // Combined track: each item carries the matching line of the other track as extra subtitle
            val all = mutableListOf<SubtitleItem>()
            base.subtitleList.forEach { subtitleItem ->
                val combinedItem = subtitleItem.copy()
                combinedItem.extraSubtitle = findMatchingItem(translated.subtitleList, combinedItem)?.subtitle
                all.add(combinedItem)
            }
            timedTexts.add(Subtitle("All", all))
            return timedTexts
        }
        return timedTexts
    }

    private fun findMatchingItem(items: List<SubtitleItem>, targetItem: SubtitleItem): SubtitleItem? {
        // Times must match exactly; an item offset by even one millisecond gets no extra subtitle.
        return items.find { it.startInLong == targetItem.startInLong && it.endInLong == targetItem.endInLong }
    }


    private suspend fun requestTimedText(id: String, lang: String): TimedTextList? {
        return try {
            val apiService = YoutubeApiClient.getService()
            apiService.getTimedText(lang, id)
        } catch (e: Exception) {
            // Any failure yields null.
            FirebaseCrashlytics.getInstance().log("Failed to request timed text")
            null
        }
    }

    // Converts "hh:mm:ss<separator>mmm" into milliseconds
    private fun parseTimestamp(timestamp: String?, separator: Char): Long {
        var parsed: Long = 0
        if (timestamp != null) {
            try {
                val splitTimeSt = timestamp.split(":")
                // Seconds are the first two characters of the last field. Example: "01:02:03,456"
                // with ',' gives 3000 + 120000 + 3600000 + 456 = 3723456.
                parsed += splitTimeSt[2].substring(0, 2).toInt() * 1000L
                parsed += splitTimeSt[1].toInt() * 60000L
                parsed += splitTimeSt[0].toInt() * 3600000L
                parsed += timestamp.substring(timestamp.indexOf(separator) + 1).toInt()
            } catch (e: Exception) {
                // The partly summed value is still returned.
                FirebaseCrashlytics.getInstance().recordException(Throwable(timestamp, e))
            }
        }
        return parsed
    }

    fun parseSubtitleFile(subtitleFile: File): List<Subtitle> {
        val br = BufferedReader(InputStreamReader(FileInputStream(subtitleFile)))
        val subtitleItems: MutableList<SubtitleItem> = mutableListOf()
        var index = 0
        // SRT writes milliseconds after a comma; other extensions are read with a dot.
        val timestampSeparator = if (subtitleFile.extension == "srt") {
            ','
        } else {
            '.'
        }

        while (true) {
            val currentLine = br.readLine() ?: break
            val curLine = currentLine.trim()
            val serial = curLine.toIntOrNull()

            if (serial != null) {
                index = subtitleItems.size
                // Appending at size keeps index on the newest item; lines before the first number
                // are skipped because index is not below size.
                subtitleItems.add(index, SubtitleItem(serial).apply { seq = serial })
            } else if (index < subtitleItems.size) {
                if (curLine.contains("-->")) {
                    val times = curLine.split("-->")
                    subtitleItems[index].startInLong = if (index == 0) {
                        // The first item always starts at 0 whatever its written start time.
                        0
                    } else {
                            parseTimestamp(times[0].trim(), timestampSeparator)
                    }
                    subtitleItems[index].endInLong = parseTimestamp(times[1].trim(), timestampSeparator)
                } else if ((index == subtitleItems.size-1)) {
                    // Each text line is appended with a trailing space, and the blank line that
                    // ends a block trims it off.
                    if (curLine.isEmpty()) {
                        subtitleItems[index].subtitle = subtitleItems[index].subtitle.trimEnd()
                    } else {
                        subtitleItems[index].subtitle += (curLine + " ")
                    }
                }
            }
        }
        br.close()
        return listOf(Subtitle("", subtitleItems))
    }
}
