/*
 * Declares the HTTP calls used by both Retrofit clients: the video lookup and two timedtext
 * queries. Their paths resolve against each client's base URL.
 */
package com.brabevex.parrotplayer.youtubeapi

import com.brabevex.parrotplayer.network.model.TimedTextList
import com.brabevex.parrotplayer.network.model.TranscriptList
import com.brabevex.parrotplayer.network.model.YoutubeVideoModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface YouTubeService {

    @GET("youtube/v3/videos")
    fun getVideos(
            @Query("part") part: String,
            @Query("id") id : String,
            @Query("key") key : String
    ) : Single<YoutubeVideoModel>

    @GET("timedtext")
    fun getTranscripts(
        @Query("type") type: String,
        @Query("v") v : String
    ) : Single<TranscriptList>

    /**
     * Declared suspend, so Retrofit runs it from a coroutine and returns the body directly instead
     * of a Single.
     */
    @GET("timedtext")
    suspend fun getTimedText(
        @Query("lang") lang: String,
        @Query("v") v : String
    ) : TimedTextList

}
