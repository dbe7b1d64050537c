/*
 * Sets bookmark flags in place on every list item matching a path or id, skipping other item
 * types.
 */
package com.brabevex.parrotplayer.recyclerview.model

fun Collection<ParrotViewHolderItemType>.setLocalVideoBookMark(videoPath: String, bookmarked: Boolean) {
    forEach { item ->
        if (item is LocalVideoUiModel) {
            if (item.videoFile.absolutePath == videoPath) {
                item.bookmarked = bookmarked
            }
        }
    }
}

fun Collection<ParrotViewHolderItemType>.setYoutubeVideoBookMark(vid: String, bookmarked: Boolean) {
    forEach { item ->
        if (item is YoutubeVideoUiModel) {
            if (item.vid == vid) {
                item.bookmarked = bookmarked
            }
        }
    }
}

/**
 * Start 1000 and end 3500 give 2500; an end before the start gives a negative value.
 */
val SubtitleItem.duration get() = this.endInLong - this.startInLong
