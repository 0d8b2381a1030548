/*
 * The cloud's project endpoints, relative to the gateway base URL.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.project.api

import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectListResponse
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Calls that return a parsed model throw Retrofit's HttpException on an error status, while calls
 * that return a Response hand the status back to the caller.
 */
interface ProjectClient {
    @GET("projects")
    suspend fun getProjects(@Query("page") pageIndex: Int, @Query("size") size: Int): CloudProjectListResponse

    /**
     * A null projectId makes Retrofit throw before any request is sent, because path values must
     * not be null; the timestamp goes as a query parameter.
     */
    @DELETE("projects/{projectId}")
    suspend fun deleteProjectById(
        @Path("projectId") projectId: String?,
        @Query("timestamp") timestamp: Long
    ): Response<ResponseBody>

    @POST("projects")
    suspend fun createProject(@Body cloudProject: CloudProjectModel?): Response<ResponseBody>

    @PUT("projects/{projectId}")
    suspend fun updateProjectById(
        @Body cloudProject: CloudProjectModel?,
        @Path("projectId") projectId: String?
    ): Response<ResponseBody>

    /**
     * Returns the parsed project directly, so an error status such as a missing project surfaces
     * as a thrown exception, not as a null.
     */
    @GET("projects/{projectId}")
    suspend fun getProjectById(@Path("projectId") projectId: String?): CloudProjectModel
}
