/*
 * Provides two helpers: a subtitle lookup that tries the given index, then the next one, then
 * scans the whole list, and a parser that takes a video id from a link.
 */
package com.brabevex.parrotplayer.player

import android.net.Uri
import com.brabevex.parrotplayer.recyclerview.model.SubtitleItem

/**
 * Returns -1 when no item covers time; an out-of-range idx such as -1 is skipped, so the search
 * goes on to index 0 and then the full scan.
 */
fun findSubtitleIndexAt(time:Long, idx: Int, subtitleList: ArrayList<SubtitleItem>): Int {
    //check the current index
    var tempIndex = idx
    val item = subtitleList.getOrNull(tempIndex)
    if (item != null && item.inMyDuration(time)) {
        return tempIndex
    }

    //check the next index
    tempIndex += 1

    val item2 = subtitleList.getOrNull(tempIndex)
    if (item2 != null && item2.inMyDuration(time)) {
        return tempIndex
    }

    //idx recalibration search for index
    subtitleList.forEachIndexed { index, it ->
        if (it.inMyDuration(time)) {
            return index
        }
    }

    //no subtitle covers the time
    return -1
}

/**
 * For youtu.be links the last path segment is the id; any other host uses the v query parameter; a
 * missing part or a parse failure gives an empty string.
 */
fun CharSequence.parseYoutubeVid(): String {
    return try {
        val vidUri = Uri.parse(toString())
        when (vidUri.host) {
            "youtu.be" -> vidUri.lastPathSegment ?: ""
            else -> vidUri.getQueryParameter("v") ?: ""
        }
    } catch (ex: Exception) {
        ""
    }
}
