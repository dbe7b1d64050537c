/*
 * Stores one subtitle path per video path through Room. upsertSubtitle reads at most one row
 * through the LIMIT 1 query. It then writes that row back with a REPLACE insert inside one
 * transaction, so repeated calls for a video overwrite its row rather than adding rows.
 */
package com.brabevex.parrotplayer.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.brabevex.parrotplayer.database.entity.SubtitleEntry

@Dao
interface SubtitleDao {
    @Transaction
    suspend fun upsertSubtitle(vid: String, subtitlePath: String) {
        val foundSubtitle = getSubtitles(vid).getOrNull(0)
        // A found row keeps its first timestamp and only takes the new path. Otherwise a fresh row
        // is stamped now, and that time sets the newest-first order of observeSubtitles.
        val subtitleEntry = foundSubtitle?.apply { this.subtitlePath = subtitlePath } ?: SubtitleEntry(
            videoPath = vid,
            subtitlePath = subtitlePath,
            timestamp = System.currentTimeMillis()
        )
        insertSubtitle(subtitleEntry)
    }

    @Query("select * from SubtitleEntry WHERE videoPath = :vid LIMIT 1")
    fun getSubtitles(vid: String): List<SubtitleEntry>

    @Query("select * from SubtitleEntry")
    suspend fun getAllSubtitles(): List<SubtitleEntry>


    @Query("select * from SubtitleEntry order by timestamp desc")
    fun observeSubtitles(): LiveData<List<SubtitleEntry>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSubtitle(subtitle: SubtitleEntry)

    @Query("delete from SubtitleEntry where videoPath = :vid")
    suspend fun deleteSubtitle(vid: String)
}
