package network

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasListResponse
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasModel
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasRecursiveModel
import tk.z_2
import http.a_2
import http.b_2
import http.f_2
import http.o_2
import http.p_2
import http.s_2

/**
 * Every call takes the project as a path segment. Each canvas-level call also takes the canvas.
 */
interface CanvasRecursiveApi {
    /**
     * Only this path ends in "picdelivery". The delete and update paths for the same canvas stop
     * at "recursive".
     */
    @f_2("projects/{projectId}/canvases/{canvasId}/recursive/picdelivery")
    suspend fun fetchRecursiveCanvas(
        @s_2("projectId") projectId: String,
        @s_2("canvasId") canvasId: String,
    ): z_2<CloudCanvasRecursiveModel>


    @b_2("projects/{projectId}/canvases/{canvasId}/recursive")
    suspend fun deleteRecursiveCanvas(
        @s_2("projectId") projectId: String,
        @s_2("canvasId") canvasId: String,
    ): z_2<Unit>


    @p_2("projects/{projectId}/canvases/{canvasId}/recursive")
    suspend fun updateRecursiveCanvas(
        @a_2 canvasModel: CloudCanvasRecursiveModel,
        @s_2("projectId") projectId: String,
        @s_2("canvasId") canvasId: String,
    ): z_2<Unit>

    @o_2("projects/{projectId}/canvases")
    suspend fun createCanvas(
        @a_2 canvasModel: CloudCanvasModel,
        @s_2("projectId") projectId: String
    ): z_2<Unit>

    /**
     * This is the only member that is not suspend, so it can be called outside a coroutine.
     */
    @f_2("projects/{projectId}/canvases")
    fun listCanvases(@s_2("projectId") projectId: String): fd.p_2<CloudCanvasListResponse>
}
