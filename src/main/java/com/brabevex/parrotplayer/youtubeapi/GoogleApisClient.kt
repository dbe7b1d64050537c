/*
 * Builds a single Retrofit client for the Google APIs host once, when the object is first
 * accessed, and hands out the YouTubeService made from it.
 */
package com.brabevex.parrotplayer.youtubeapi

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object GoogleApisClient {

    private val client = OkHttpClient.Builder()
            .build()
    private val retrofit : Retrofit

    private val service : YouTubeService

    init {
        // A googleapis.baseUrl system property overrides the default host, and the RxJava2 adapter
        // lets service methods return Single.
        retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("googleapis.baseUrl", "https://www.googleapis.com/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

        service = retrofit.create(YouTubeService::class.java)
    }

    fun getService() : YouTubeService {
        return service
    }

}
