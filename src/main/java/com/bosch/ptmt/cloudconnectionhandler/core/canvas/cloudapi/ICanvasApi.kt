/*
 * The cloud's canvas endpoints, relative to the gateway base URL.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.canvas.cloudapi

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasListResponse
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasModel
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasRecursiveModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ICanvasApi {
    /**
     * Reads one canvas together with the objects it refers to.
     */
    @GET("projects/{projectId}/canvases/{canvasId}/recursive")
    suspend fun getCanvasById(
        @Path("projectId") projectId: String,
        @Path("canvasId") canvasId: String
    ): Response<CloudCanvasRecursiveModel>

    /**
     * Returns Response<Unit>, so the caller must check the status code itself.
     */
    @POST("projects/{projectId}/canvases")
    suspend fun createCanvas(
        @Body cloudCanvasModel: CloudCanvasModel,
        @Path("projectId") projectId: String
    ): Response<Unit>

    /**
     * Sends the timestamp as a query parameter.
     */
    @DELETE("projects/{projectId}/canvases/{canvasId}")
    suspend fun deleteCanvasById(
        @Path("projectId") projectId: String,
        @Path("canvasId") canvasId: String,
        @Query("timestamp") timestamp: Long
    ): Response<Unit>

    /**
     * Replaces the canvas and the objects it refers to in one request.
     */
    @PUT("projects/{projectId}/canvases/{canvasId}/recursive")
    suspend fun updateCanvasByIdRecursive(
        @Body recursiveModel: CloudCanvasRecursiveModel,
        @Path("projectId") projectId: String,
        @Path("canvasId") canvasId: String
    ): Response<Unit>

    /**
     * Returns the body directly. For a non-2xx status, Retrofit throws HttpException instead of
     * returning.
     */
    @GET("projects/{projectId}/canvases")
    suspend fun getCanvasList(
        @Path("projectId") projectId: String,
        @Query("page") pageIndex: Int,
        @Query("size") size: Int
    ): CloudCanvasListResponse
}
