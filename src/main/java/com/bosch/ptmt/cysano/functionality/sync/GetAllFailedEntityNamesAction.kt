/*
 * Collects the display names of projects and canvases whose sync failed, with project names first
 * and canvas names after. Project names come from one call to the active-projects query. Canvas
 * names come from a second call with a different first argument. For each project in that second
 * call, its canvas references are loaded from local storage and filtered to those in ERROR that
 * are not offline-only. In debug or QA builds with simulation switched on, the first canvas name
 * of every project is added as well.
 */
package com.bosch.ptmt.cysano.functionality.sync

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.functionality.ResultSuspendAction
import com.bosch.ptmt.cysano.functionality.project.extenstions.toFailedProjectNames
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.utils.getOrNull
import com.bosch.ptmt.cysano.utils.wrapper.BuildConfigWrapper
import javax.inject.Inject

class GetAllFailedEntityNamesAction @Inject constructor(
    private val projectRepository: ProjectRepository,
    private val localCanvasRepository: LocalCanvasRepository,
    private val buildConfigWrapper: BuildConfigWrapper
) : ResultSuspendAction<List<String>> {
    override suspend fun invoke(): List<String> {
        // 1) Failed projects
        val failedProjects = projectRepository.getAllActiveProjects(
            false,
            true
        ).toFailedProjectNames()

        // 2) Failed canvases across all active projects
        val failedCanvases = projectRepository.getAllActiveProjects(
            true,
            true
        ).flatMap { project ->
            val canvases =
                project.canvasReferences().mapNotNull { localCanvasRepository.getLocalCanvas(it).getOrNull() }
            // A canvas reference that fails to load is dropped by getOrNull, so it can never be
            // reported as failed.
            val failedInProject = canvases
                .filter {
                    // Offline-only canvases are excluded even in ERROR, because they are not meant
                    // to sync.
                    it.syncStatus == CanvasSyncStatusType.ERROR && !it.isOfflineOnly
                }
                .map { it.name }
            // Simulated names are appended after the real ones for each project.
            failedInProject + getFakeFailCanvasNames(project)
        }

        // Return merged list (projects first, then canvases)
        return failedProjects + failedCanvases
    }

    // Debug/QA builds can simulate a sync failure for the first canvas of a project.
    private fun getFakeFailCanvasNames(project: ProjectModel): List<String> {
        // Both the build check and the runtime setting must pass; otherwise no fake names are
        // added.
        if (!buildConfigWrapper.isDebugOrQA || !LocalSettings.getInstance().isSyncFailureSimulationEnabled()) {
            return emptyList()
        }
        // A project with no canvases, or whose first canvas cannot be loaded, contributes nothing.
        val firstCanvasName = project.canvasReferences().firstOrNull()?.let {
            localCanvasRepository.getLocalCanvas(it).getOrNull()?.name
        }
        return listOfNotNull(firstCanvasName)
    }
}
