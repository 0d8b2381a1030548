/*
 * Declares canvas HTTP endpoints for Retrofit, with paths relative to the base URL of the Retrofit
 * instance. The suspend methods return Response, so an HTTP error status comes back as a value to
 * check rather than an exception, while network failures still throw. Response<Unit> discards the
 * body. listCanvases instead returns an RxJava Single.
 */
package network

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

interface CanvasRecursiveApi {
    /**
     * Only the fetch path carries the extra picdelivery segment. Delete and update use the bare
     * recursive path.
     */
    @GET("projects/{projectId}/canvases/{canvasId}/recursive/picdelivery")
    suspend fun fetchRecursiveCanvas(
        @Path("projectId") projectId: String,
        @Path("canvasId") canvasId: String,
    ): Response<CloudCanvasRecursiveModel>


    @DELETE("projects/{projectId}/canvases/{canvasId}/recursive")
    suspend fun deleteRecursiveCanvas(
        @Path("projectId") projectId: String,
        @Path("canvasId") canvasId: String,
    ): Response<Unit>


    /**
     * Retrofit binds arguments by their annotations, not by their order. The body is serialized by
     * the instance's converter.
     */
    @PUT("projects/{projectId}/canvases/{canvasId}/recursive")
    suspend fun updateRecursiveCanvas(
        @Body canvasModel: CloudCanvasRecursiveModel,
        @Path("projectId") projectId: String,
        @Path("canvasId") canvasId: String,
    ): Response<Unit>

    @POST("projects/{projectId}/canvases")
    suspend fun createCanvas(
        @Body canvasModel: CloudCanvasModel,
        @Path("projectId") projectId: String
    ): Response<Unit>

    /**
     * This method is not suspend, so it needs an RxJava call adapter. The Single emits the decoded
     * body or an error.
     */
    @GET("projects/{projectId}/canvases")
    fun listCanvases(@Path("projectId") projectId: String): io.reactivex.Single<CloudCanvasListResponse>
}
