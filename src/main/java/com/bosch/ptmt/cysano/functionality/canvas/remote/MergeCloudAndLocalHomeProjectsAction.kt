/*
 * Merges the cloud home project into the local home workspace project: the cloud canvas list is
 * fetched page by page, and each page is reconciled with the local canvases by
 * MergeCloudAndLocalHomeProjectsActionInvokeCollector (existing, locally deleted, cloud-only and
 * local-only canvases), which saves the project after each page.
 */
package com.bosch.ptmt.cysano.functionality.canvas.remote

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasListResponse
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.repository.CanvasRepository
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.functionality.SuspendInputAction
import com.bosch.ptmt.cysano.functionality.log.SaveLogToLocalDbAction
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class MergeCloudAndLocalHomeProjectsAction @Inject constructor(
    internal val localCanvasRepository: LocalCanvasRepository,
    internal val localProjectRepository: ProjectRepository,
    private val remoteCanvasRepository: CanvasRepository,
    internal val saveLogToLocalDbAction: SaveLogToLocalDbAction,
    internal val processMissingCanvasAction: ProcessMissingCanvasAction,
    internal val processExistingCanvasAction: ProcessExistingCanvasAction,
    internal val processLocalOnlyCanvasAction: ProcessLocalOnlyCanvasAction,
    internal val deleteRemoteCanvasAction: DeleteRemoteCanvasAction
) : SuspendInputAction<MergeCloudAndLocalHomeProjectsInput> {

    override suspend operator fun invoke(input: MergeCloudAndLocalHomeProjectsInput) {
        getAllPagesFlow(input.cloudProject.uuid)
            .collect(MergeCloudAndLocalHomeProjectsActionInvokeCollector(this, input))
    }

    /**
     * Pages of 100 canvases are requested one at a time while the flow is collected; an error is
     * emitted once and ends the flow.
     */
    private fun getAllPagesFlow(projectUUID: String): Flow<Result<CloudCanvasListResponse?, Exception>> =
        flow {
            var currentPage = 0
            var totalPages = Int.MAX_VALUE
            while (currentPage < totalPages) {
                when (val result = remoteCanvasRepository.getCanvasList(projectUUID, currentPage, 100)) {
                    is Ok -> {
                        emit(Ok(result.value))
                        totalPages = result.value?.totalPages ?: 0
                    }

                    is Err -> {
                        emit(Err(result.error))
                        return@flow
                    }
                }
                currentPage++
            }
        }
}
