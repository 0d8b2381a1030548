/*
 * Reconciles one fetched cloud canvas list with the local project. For an Ok result, each cloud
 * canvas is looked up locally and sent to one action: canvases on both sides are merged, locally
 * soft-deleted ones may be deleted remotely, and cloud-only ones are added. Local-only canvases
 * are handled next, and then the project is saved. An Err result is only logged.
 */
package com.bosch.ptmt.cysano.functionality.canvas.remote

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasListResponse
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.app.MMPreference
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.utils.Logger
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.get
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector for MergeCloudAndLocalHomeProjectsAction.
 */
internal class MergeCloudAndLocalHomeProjectsActionInvokeCollector(
	private val action: MergeCloudAndLocalHomeProjectsAction,
	private val input: MergeCloudAndLocalHomeProjectsInput
): FlowCollector<Result<CloudCanvasListResponse?, Exception>> {

	/**
	 * Each upstream emission runs fully inside this suspend call, so the next emission waits until
	 * the project has been saved.
	 */
	override suspend fun emit(result: Result<CloudCanvasListResponse?, Exception>) {
		when (result) {
			is Ok -> {
				// Canvas references removed from the in-memory project below, to be removed from
				// the re-fetched project too.
				val removedCanvasReferences = mutableListOf<String>()
				// A null response or null content skips this loop, but the local-only pass and the
				// save below still run.
				result.value?.content?.forEach { canvasFromCloud ->
					//Synchronizing canvas
					action.saveLogToLocalDbAction.save(
						"SYNC canvas: ${canvasFromCloud.name} ${canvasFromCloud.uuid}"
					)

					// get() turns a repository Err into null, so a failed lookup is handled like a
					// canvas absent locally and goes to the cloud-only branch.
					val localCanvas = action.localCanvasRepository.getLocalCanvas(canvasFromCloud.uuid).get()

					// Do sync
					if (localCanvas != null && !localCanvas.softDeleted) {
						action.saveLogToLocalDbAction.save("SYNC canvas exists on both cloud and locally")
						action.processExistingCanvasAction(
							ProcessExistingCanvasInput(
								localCanvas = localCanvas,
								remoteCanvas = canvasFromCloud,
								cloudProject = input.cloudProject
							)
						)
					// The canvas is soft-deleted locally
					} else if (localCanvas != null &&
						DateUtils.after(
							lastSync = MMPreference.getInstance().cloudlastSyncDate!!,
							modifiedDate = canvasFromCloud.modifiedDate
						) && !input.cloudProject.isDemo()) {
						// Canvas was soft-deleted locally but still exists in cloud.
						// Delete it from cloud; demo projects are skipped.
						action.saveLogToLocalDbAction.save(
							"SYNC canvas is soft-deleted locally, deleting from cloud: ${canvasFromCloud.uuid}"
						)
						action.deleteRemoteCanvasAction(
							input.cloudProject.uuid to listOf(canvasFromCloud.uuid)
						)
						//Remove reference from the in-memory local project
						input.localProject.removeCanvasReferenceFromProject(canvasFromCloud.uuid)
						removedCanvasReferences.add(canvasFromCloud.uuid)
					} else if (localCanvas != null) {
						// Reached when the canvas is soft-deleted locally but the date check fails
						// or the project is a demo; only a log line is written.
						action.saveLogToLocalDbAction.save(
							"SYNC canvas is soft-deleted locally but skipping cloud delete " +
								"(demo: ${input.cloudProject.isDemo()}): ${canvasFromCloud.uuid}"
						)
					} else {
						//Merging canvas
						action.saveLogToLocalDbAction.save("SYNC canvas exists only in cloud")
						TealiumHelper.trackEventCloudSync(
							itemType = "workspace",
							itemID = canvasFromCloud.uuid,
							value = DateUtils.currentDateTime
						)
						action.processMissingCanvasAction(
							ProcessMissingCanvasInput(
								remoteCanvas = canvasFromCloud,
								cloudProject = input.cloudProject,
								localProject = input.localProject
							)
						)
					}
				}

				// Process canvases that exist only locally
				action.processLocalOnlyCanvasAction(
					ProcessLocalOnlyCanvasInput(
						localProject = input.localProject,
						cloudProject = input.cloudProject
					)
				)

				// Update local project in DB.
				// Re-fetch it from DB first; fall back to the input project if that fails.
				val freshProject = action.localProjectRepository.getLocalProject(input.localProject.uuid)
				// An Ok holding null also falls back to the input project, so a project missing
				// from the DB is saved from the in-memory copy. The re-fetched project loses the
				// references removed above as well.
				val localProjectToSave = when (freshProject) {
					is Ok -> freshProject.value?.apply {
						removedCanvasReferences.forEach { removeCanvasReferenceFromProject(it) }
					} ?: input.localProject
					is Err -> {
						Logger.e("Failed to re-fetch local project ${input.localProject.uuid}: ${freshProject.error.message}, saving stale input")
						input.localProject
					}
				}
				// Runs only on the Ok path, after every per-canvas action and the local-only pass.
				action.localProjectRepository.saveLocalProject(localProjectToSave)
			}
			is Err -> {
				// On Err no canvas is processed and nothing is saved; the cloud project uuid and
				// the message go to both the DB log and Logger.
				val error = result.error
				action.saveLogToLocalDbAction.save(
					"Failed to get full project by ID: ${input.cloudProject.uuid} with: ${error.localizedMessage}"
				)
				Logger.e("Failed to get full project by ID: ${input.cloudProject.uuid} with: ${error.localizedMessage}")
			}
		}
	}
}
