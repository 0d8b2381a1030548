/*
 * Duplicates a locally stored project, given its uuid, into a new project with a fresh uuid,
 * copies of its canvases and a thumbnail path derived for that uuid. invoke loads the project,
 * builds the canvas copies through getDuplicatedCanvasReferences, then assembles and saves the new
 * ProjectModel. A load error comes back as Err, while a missing project or a failed save both
 * yield Ok(null).
 */
package com.bosch.ptmt.cysano.functionality.project

import com.bosch.ptmt.cloudconnectionhandler.featuremanager.SubscriptionType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.canvas.CopyCanvasAction
import com.bosch.ptmt.cysano.functionality.thumbnail.DuplicateThumbnailPathAction
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.utils.TextResolver
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.get
import com.github.michaelbull.result.getOrElse
import java.util.UUID
import javax.inject.Inject

class DuplicateLocalProjectAction @Inject constructor(
    private val projectRepository: ProjectRepository,
    private val duplicateThumbnailPathAction: DuplicateThumbnailPathAction,
    private val textResolver: TextResolver,
    private val canvasRepository: LocalCanvasRepository,
    private val copyCanvasAction: CopyCanvasAction,
    private val appSharedPreference: AppSharedPreference
) : SuspendAction<String, Result<ProjectModel?, Exception>> {

    override suspend fun invoke(input: String): Result<ProjectModel?, Exception> {

        val originalProjectModel =
            projectRepository.getLocalProject(projectUUID = input).getOrElse {
                return Err(it)
            }

        // A project that isn't stored locally is not an error: the caller gets Ok(null) and
        // nothing is copied.
        originalProjectModel ?: return Ok(null)

        // The timestamp is read once and shared by the project and every canvas copy, so all carry
        // the same created and modified dates.
        val currentDateTime = DateUtils.currentDateTime
        val newUuid = UUID.randomUUID().toString()

        val duplicatedReferences = getDuplicatedCanvasReferences(originalProjectModel, currentDateTime!!)

        with(originalProjectModel) {
            val projectModel = ProjectModel(
                name,
                currentDateTime,
                currentDateTime,
                duplicateThumbnailPathAction(imageFilename to newUuid),
                newUuid,
                duplicatedReferences,
                projectCustomerModel,
                when {
                    // A home-workspace copy keeps the source's offline flag; any other copy is
                    // offline-only unless the subscription is a pro cloud variant, e.g. a non-home
                    // project on a non-pro plan becomes offline-only.
                    isHomeWorkspace -> isOfflineOnly
                    SubscriptionType.from(appSharedPreference.subscriptionType).isProCloudVariant -> false
                    else -> true
                }
            ).apply {
                // The copy keeps the home-workspace status but is always writable, even when the
                // source was read-only.
                setIsHomeWorkspaces(originalProjectModel.isHomeWorkspace)
                isReadOnly = false
            }

            // A failed save is reported as an empty result
            return Ok(projectRepository.saveLocalProject(localProjectModel = projectModel).getOrElse { null })
        }
    }

    /**
     * Returns uuids of saved canvas copies in the source's reference order; canvases that fail to
     * load or are absent, and copies returned as null, are dropped, so the list can be shorter
     * than the source's.
     */
    private suspend fun getDuplicatedCanvasReferences(
        localProject: ProjectModel,
        currentDateTime: String
    ): List<String> {
        with(localProject) {
            return canvasReferences().map {
                canvasRepository.getLocalCanvas(it).get()
            }
                .mapNotNull { it }
                .run {
                    // In a home workspace only offline-only canvases are carried over, e.g. three
                    // references with one offline-only canvas yield at most one copy.
                    if (localProject.isHomeWorkspace) filter { it.isOfflineOnly }
                    else this
                }
                .mapNotNull {
                    val originalUuid = it.uuid

                    copyCanvasAction(originalUuid)?.apply {
                        modifiedDate = currentDateTime
                        createdDate = currentDateTime

                        isOfflineOnly = it.isOfflineOnly
                        isReadOnly = false

                        canvasRepository.saveLocalCanvas(this)
                    }?.uuid
                }
        }

    }
}
