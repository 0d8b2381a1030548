/*
 * Reconciles one cloud project's canvas list with local storage each time a flow emits a fetch
 * result. Each cloud canvas is matched to a local canvas by UUID and sent either to the
 * existing-canvas step or to the missing-canvas step. After that, local-only canvases are handled,
 * the local project is re-read and saved, and the cloud project's modified date is copied onto it.
 * Every repository and step comes from the shared action object, and the input supplies both
 * projects.
 */
package com.bosch.ptmt.cysano.functionality.canvas.remote

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasListResponse
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.utils.Logger
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.get
import kotlinx.coroutines.flow.FlowCollector

internal class MergeCloudAndLocalProjectsCollector(
    private val action: MergeCloudAndLocalProjectsAction,
    private val input: MergeCloudAndLocalProjectsInput,
) : FlowCollector<Result<CloudCanvasListResponse?, Exception>> {

    override suspend fun emit(result: Result<CloudCanvasListResponse?, Exception>) {
        when (result) {
            is Ok -> {
                // A null response or null content skips the loop, but the local-only step and the
                // project save below still run.
                result.value?.content?.forEach { cloudModelFullProject ->
                    val uuid = cloudModelFullProject.name
                    action.saveLogToLocalDbAction.save("SYNC canvas: $uuid ${cloudModelFullProject.uuid}")
                    // get() turns an Err into null, so a failed lookup is handled like a canvas
                    // that exists only in the cloud.
                    val localCanvas =
                        action.localCanvasRepository.getLocalCanvas(cloudModelFullProject.uuid).get()

                    // A soft-deleted local canvas also takes the cloud-only branch, so the cloud
                    // copy goes through the missing-canvas step.
                    if (localCanvas != null && !localCanvas.softDeleted) {
                        // Canvases with an edit mode date are skipped.
                        if (!localCanvas.editModeDate.isNullOrEmpty()) return@forEach
                        action.saveLogToLocalDbAction.save("SYNC canvas exists on both cloud and locally")
                        action.processExistingCanvasAction(
                            ProcessExistingCanvasInput(
                                remoteCanvas = cloudModelFullProject,
                                localCanvas = localCanvas,
                                cloudProject = input.cloudProject
                            )
                        )
                    } else {
                        action.saveLogToLocalDbAction.save("SYNC canvas exists only in cloud")
                        action.processMissingCanvasAction(
                            ProcessMissingCanvasInput(
                                remoteCanvas = cloudModelFullProject,
                                cloudProject = input.cloudProject,
                                localProject = input.localProject
                            )
                        )
                    }
                }
                // Runs once per successful emission, after every cloud canvas has been handled.
                action.processLocalOnlyCanvasAction(
                    ProcessLocalOnlyCanvasInput(input.cloudProject, input.localProject)
                )

                // Re-fetch local project by UUID so we always save on top of the latest local state.
                val freshLocalProject =
                    when (val result = action.localProjectRepository.getLocalProject(input.localProject.uuid)) {
                        is Ok -> result.value ?: input.localProject
                        is Err -> {
                            Logger.e("Failed to re-fetch local project ${input.localProject.uuid}: ${result.error.message}, saving stale input")
                            // On this path the modified-date update below is skipped.
                            action.localProjectRepository.saveLocalProject(input.localProject)
                            return
                        }
                    }
                // When the repository finds no project, this saves the input object, and the date
                // update below then changes that same instance.
                action.localProjectRepository.saveLocalProject(freshLocalProject)

                // Take over the cloud project's modified date into the local project.
                when (val projectResult = action.remoteProjectRepository.getProjectById(input.cloudProject.uuid)) {
                    is Ok -> {
                        // A null cloud project leaves the date as it is, with no second save.
                        projectResult.value?.let { cloud ->
                            freshLocalProject.modifiedDate =
                                DateUtils.convertUTCToLocalDate(cloud.modifiedDate)
                            action.localProjectRepository.saveLocalProject(freshLocalProject)
                        }
                    }

                    is Err -> {
                        // The merge is already done; a failed modified date update is ignored.
                    }
                }
            }

            is Err -> {
                // A failed fetch skips the whole merge, including the local-only step and the
                // project save, and only logs.
                val errorMessage =
                    "Failed to get full project by ID: ${input.cloudProject.uuid} with: ${result.error.localizedMessage}"
                action.saveLogToLocalDbAction.save(errorMessage)
                Logger.e(errorMessage)
            }
        }
    }
}
