/*
 * A project's canvases in the cloud: list them page by page, read one with everything it refers
 * to, create, update and delete one.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.canvas.repository

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasListResponse
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasModel
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasRecursiveModel
import com.github.michaelbull.result.Result
import retrofit2.Response

interface ICanvasRepository {
    suspend fun getCanvasById(canvasId: String, projectId: String): Result<Response<CloudCanvasRecursiveModel>, Exception>

    suspend fun create(cloudCanvasModel: CloudCanvasModel, projectId: String): Result<Response<Unit>, Exception>

    suspend fun delete(canvasId: String, projectId: String, timestamp: Long): Result<Unit, Exception>

    suspend fun updateRecursive(recursiveModel: CloudCanvasRecursiveModel, canvasId: String, projectId: String): Response<Unit>

    suspend fun getCanvasList(projectId: String, pageIndex: Int, size: Int): Result<CloudCanvasListResponse, Exception>
}
