/*
 * Contract for loading a recursive canvas model by canvas and project id, with thrown failures
 * reported as Err.
 */
package app.canvas2

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasRecursiveModel
import com.github.michaelbull.result.Result
import retrofit2.Response

interface ICanvasRepository {
    suspend fun getCanvasById(canvasId: String, projectId: String): Result<Response<CloudCanvasRecursiveModel>, Exception>
}
