package com.brabevex.parrotplayer.database.entity

import com.brabevex.parrotplayer.recyclerview.model.YoutubeVideoUiModel
import com.brabevex.parrotplayer.util2.formatIso8601Duration

/**
 * Passes an empty string and an empty map in the fourth and fifth positions. duration goes in
 * twice, formatted and as stored.
 */
fun VideoEntry.toYoutubeVideoUiModel(
    selected: Boolean = false
): YoutubeVideoUiModel {
    return YoutubeVideoUiModel(
        vid,
        title,
        duration.formatIso8601Duration(),
        "",
        emptyMap(),
        duration,
        selected
    )
}
