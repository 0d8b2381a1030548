package app.canvas2

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasRecursiveModel
import network.CanvasRecursiveApi
import q7.AsyncResult
import q7.Failure
import q7.ResultSuccess
import tk.ApiResult

class CanvasRepository(
    private val api: CanvasRecursiveApi,
) : ICanvasRepository {

    override suspend fun getCanvasById(
        canvasId: String,
        projectId: String,
    ): AsyncResult<ApiResult<CloudCanvasRecursiveModel>, Exception> =
        try {
            // Named arguments keep the two String ids from being swapped, since the API takes them
            // in the opposite order.
            val response = api.fetchRecursiveCanvas(
                projectId = projectId,
                canvasId = canvasId,
            )
            // An API error result still counts as success here; only thrown exceptions become
            // Failure.
            ResultSuccess(response)
        } catch (e: Exception) {
            Failure(e)
        }
}
