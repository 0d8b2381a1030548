/*
 * The cloud's company logo endpoints, relative to the gateway base URL.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.logo

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Each call returns the raw Response, so an error status does not throw; callers check the status
 * themselves.
 */
interface LogoClient {
    @GET("users/{userId}/logo/{pictureId}")
    suspend fun getLogoFromCloud(
        @Path("userId") userId: String,
        @Path("pictureId") pictureId: String
    ): Response<ResponseBody>

    /**
     * Sends no request body: only the user and picture ids go to the cloud.
     */
    @PUT("users/{userId}/logo/{pictureId}")
    suspend fun uploadLogoToCloud(
        @Path("userId") userId: String,
        @Path("pictureId") pictureId: String
    ): Response<ResponseBody>
}
