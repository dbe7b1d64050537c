package com.brabevex.parrotplayer.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * duration is stored unformatted. The mapper formats it only when building the UI model.
 */
@Entity
class VideoEntry(
    @PrimaryKey
    val vid: String,
    var title: String,
    var duration: String,
    val createdAt: Long,
    var updatedAt: Long,
)
