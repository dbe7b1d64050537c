/*
 * Builds a Retrofit client for the YouTube API host once, on first access, and exposes its
 * YouTubeService. This is the same interface GoogleApisClient serves under a different host.
 */
package com.brabevex.parrotplayer.youtubeapi

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

object YoutubeApiClient {

    private val client = OkHttpClient.Builder()
            .build()
    private val retrofit : Retrofit

    private val service : YouTubeService

    init {
        // A youtube.api.baseUrl system property overrides the host. The XML converter is
        // registered ahead of Gson, so Retrofit asks it first for each body type.
        retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("youtube.api.baseUrl", "https://www.youtube.com/api/"))
                .client(client)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

        service = retrofit.create(YouTubeService::class.java)
    }

    fun getService() : YouTubeService {
        return service
    }

}
