package app.canvas2

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasRecursiveModel
import q7.AsyncResult
import tk.ApiResult

interface ICanvasRepository {
    /**
     * canvasId comes first here, then projectId.
     */
    suspend fun getCanvasById(canvasId: String, projectId: String): AsyncResult<ApiResult<CloudCanvasRecursiveModel>, Exception>
}
