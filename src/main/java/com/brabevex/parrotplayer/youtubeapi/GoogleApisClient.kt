package com.brabevex.parrotplayer.youtubeapi

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * One shared client for the googleapis.com host. The service is built once in init and the same
 * instance is returned to every caller.
 */
object GoogleApisClient {

    private val client = OkHttpClient.Builder()
            .build()
    private val retrofit : Retrofit

    private val service : YouTubeService

    init {
        HttpLoggingInterceptor().level = HttpLoggingInterceptor.Level.BODY

        retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("googleapis.baseUrl", "https://www.googleapis.com/"))
                .client(client)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

        service = retrofit.create(YouTubeService::class.java)
    }

    fun getService() : YouTubeService {
        return service
    }

}
