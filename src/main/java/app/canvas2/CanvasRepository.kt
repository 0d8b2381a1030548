/*
 * Wraps the recursive canvas fetch in a Result, so callers get thrown failures as values instead
 * of exceptions.
 */
package app.canvas2

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasRecursiveModel
import network.CanvasRecursiveApi
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import retrofit2.Response

class CanvasRepositoryImpl(
    val api: CanvasRecursiveApi,
) : ICanvasRepository {

    override suspend fun getCanvasById(
        canvasId: String,
        projectId: String,
    ): Result<Response<CloudCanvasRecursiveModel>, Exception> =
        try {
            // The Retrofit response is passed on unexamined, so callers must check its status and
            // body themselves.
            val response = api.fetchRecursiveCanvas(
                projectId = projectId,
                canvasId = canvasId,
            )
            // An API error result still counts as success here; only thrown exceptions become
            // Err.
            Ok(response)
        } catch (e: Exception) {
            Err(e)
        }
}
