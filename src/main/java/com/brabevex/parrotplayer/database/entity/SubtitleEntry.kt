package com.brabevex.parrotplayer.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One subtitle file per video path. timestamp is epoch milliseconds from System.currentTimeMillis.
 */
@Entity
class SubtitleEntry(
    @PrimaryKey val videoPath: String,
    var subtitlePath: String,
    var timestamp: Long,
)
