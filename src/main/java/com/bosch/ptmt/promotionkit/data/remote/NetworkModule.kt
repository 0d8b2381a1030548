package com.bosch.ptmt.promotionkit.data.remote

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the promotion service on the given client, with GsonProvider's Gson for the dates.
 */
class NetworkModule {
    fun providePromotionService(okHttpClient: OkHttpClient): PromotionService =
        Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl("https://api.cloud-service.example/gateway/proms/")
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
            .build()
            .create(PromotionService::class.java)

    fun provideRemoteSource(promotionService: PromotionService): RemoteSource = RemoteSource(promotionService)
}
