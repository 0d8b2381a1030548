/*
 * Wraps canvas API calls in suspend functions that turn a thrown error into an Err holding an
 * Exception, so callers branch on a Result instead of catching. Methods returning a Retrofit
 * Response give Ok even for HTTP error statuses, so callers must still check the Response itself.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.canvas.repository

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.cloudapi.ICanvasApi
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasListResponse
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasModel
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasRecursiveModel
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response

@Singleton
class CanvasRepository @Inject constructor(
    private val api: ICanvasApi
) : ICanvasRepository {

    override suspend fun getCanvasById(canvasId: String, projectId: String): Result<Response<CloudCanvasRecursiveModel>, Exception> = try {
        // The API takes projectId first, the reverse of this method's parameter order.
        val result = api.getCanvasById(projectId, canvasId)
        Ok(result)
    } catch (e: Throwable) {
        // Wrapping the caught Throwable in a new Exception keeps it as the cause.
        Err(Exception(e))
    }

    override suspend fun create(cloudCanvasModel: CloudCanvasModel, projectId: String): Result<Response<Unit>, Exception> = try {
        val result = api.createCanvas(cloudCanvasModel, projectId)
        Ok(result)
    } catch (e: Throwable) {
        Err(Exception(e))
    }

    override suspend fun delete(canvasId: String, projectId: String, timestamp: Long): Result<Unit, Exception> = try {
        // Whatever the API returns is discarded; Ok(Unit) only means no exception was thrown.
        api.deleteCanvasById(projectId, canvasId, timestamp)
        Ok(Unit)
    } catch (e: Throwable) {
        Err(Exception(e))
    }

    /**
     * Unlike the other methods, this has no try/catch, so API exceptions reach the caller
     * directly.
     */
    override suspend fun updateRecursive(recursiveModel: CloudCanvasRecursiveModel, canvasId: String, projectId: String): Response<Unit> = api.updateCanvasByIdRecursive(recursiveModel, projectId, canvasId)

    override suspend fun getCanvasList(projectId: String, pageIndex: Int, size: Int): Result<CloudCanvasListResponse, Exception> = try {
        val canvasList = api.getCanvasList(projectId, pageIndex, size)
        Ok(canvasList)
    } catch (e: Throwable) {
        Err(Exception(e))
    }
}
