/*
 * Keeps a history of videos in Room, ordered by when each was last touched. upsertVideo finds the
 * row by vid, refreshes its updatedAt and saves it with a REPLACE insert in one transaction. This
 * moves the video to the head of the observeVideos Flowable.
 */
package com.brabevex.parrotplayer.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import androidx.room.Transaction
import com.brabevex.parrotplayer.database.entity.VideoEntry
import io.reactivex.Flowable

@Dao
interface YoutubeVideoDao {
    @Transaction
    suspend fun upsertVideo(vid: String, title: String, duration: String) {
        val now = System.currentTimeMillis()
        val foundVideo = getVideo(vid).getOrNull(0)
        // When the video already exists, its stored title and duration are kept; the arguments
        // only fill in a new row.
        val videoEntry = foundVideo ?: VideoEntry(
            vid = vid,
            title = title,
            duration = duration,
            createdAt = now,
            updatedAt = now,
        )
        videoEntry.updatedAt = now
        updateVideo(videoEntry)
    }

    @Query("select * from VideoEntry WHERE vid = :vid")
    fun getVideo(vid: String): List<VideoEntry>

    @Query("select * from VideoEntry order by updatedAt desc")
    fun observeVideos(): Flowable<List<VideoEntry>>

    @Insert(onConflict = REPLACE)
    suspend fun updateVideo(video: VideoEntry)
}
