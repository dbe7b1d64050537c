/*
 * Gives callers the video history stream and two ways to record a video. saveVideo unpacks vid,
 * title and duration from a UI model, and insertVideo takes them directly. Both end in the same
 * upsertVideo transaction, so an existing video only has its updatedAt refreshed.
 */
package com.brabevex.parrotplayer.database.repository

import com.brabevex.parrotplayer.database.dao.YoutubeVideoDao
import com.brabevex.parrotplayer.recyclerview.model.YoutubeVideoUiModel
import io.reactivex.Flowable
import com.brabevex.parrotplayer.database.entity.VideoEntry

class YoutubeVideoRepository(
    private val youtubeVideoDao: YoutubeVideoDao
) {
    fun observeVideos(): Flowable<List<VideoEntry>> {
        return youtubeVideoDao.observeVideos()
    }

    suspend fun saveVideo(youtubeVideoUiModel: YoutubeVideoUiModel) {
        youtubeVideoDao.upsertVideo(
            youtubeVideoUiModel.vid,
            youtubeVideoUiModel.title,
            youtubeVideoUiModel.duration
        )
    }

    suspend fun insertVideo(vid: String, title: String, duration: String) {
        youtubeVideoDao.upsertVideo(vid, title, duration)
    }
}
