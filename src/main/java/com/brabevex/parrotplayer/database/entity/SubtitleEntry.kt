/*
 * Room row linking one video path, its primary key, to a subtitle path, with the creation time
 * kept in the created_at column.
 */
package com.brabevex.parrotplayer.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "local_bookmark_video_table")
class SubtitleEntry(
    @PrimaryKey @ColumnInfo(name = "video_path") val videoPath: String,
    @ColumnInfo(name = "subtitle_path") var subtitlePath: String,
    @ColumnInfo(name = "created_at") var timestamp: Long,
)
