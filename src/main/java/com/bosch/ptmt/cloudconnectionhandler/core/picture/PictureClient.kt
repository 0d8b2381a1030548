/*
 * The cloud's picture endpoints, relative to the gateway base URL. Each answers with the URL of
 * the picture's blob in storage, as plain text: the picture itself is then read from or written
 * to that URL.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.picture

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface PictureClient {
    @GET("projects/{projectId}/pictures/{pictureId}")
    suspend fun downloadProjectThumbnail(
        @Path("projectId") projectId: String,
        @Path("pictureId") pictureId: String
    ): Response<ResponseBody>

    @PUT("projects/{projectId}/pictures/{pictureId}")
    suspend fun uploadProjectThumbnail(
        @Path("projectId") projectId: String,
        @Path("pictureId") pictureId: String
    ): Response<ResponseBody>

    @GET("projects/{projectId}/canvases/{canvasId}/photomarkups/{solneZaId}/pictures/{pictureId}")
    suspend fun downloadSolneZa(
        @Path("projectId") projectId: String,
        @Path("canvasId") canvasId: String,
        @Path("solneZaId") solneZaId: String,
        @Path("pictureId") pictureId: String
    ): Response<ResponseBody>

    @PUT("projects/{projectId}/canvases/{canvasId}/photomarkups/{solneZaId}/pictures/{pictureId}")
    suspend fun uploadSolneZa(
        @Path("projectId") projectId: String,
        @Path("canvasId") canvasId: String,
        @Path("solneZaId") solneZaId: String,
        @Path("pictureId") pictureId: String
    ): Response<ResponseBody>
}
