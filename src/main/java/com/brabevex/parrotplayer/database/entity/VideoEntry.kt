/*
 * Room row for one video keyed by vid. createdAt is fixed at first insert, while title, duration
 * and updatedAt are mutable.
 */
package com.brabevex.parrotplayer.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "youtube_video_history")
class VideoEntry(
    @PrimaryKey
    val vid: String,
    var title: String,
    var duration: String,
    @ColumnInfo(name = "created_at") val createdAt: Long,
    @ColumnInfo(name = "updated_at") var updatedAt: Long,
)
