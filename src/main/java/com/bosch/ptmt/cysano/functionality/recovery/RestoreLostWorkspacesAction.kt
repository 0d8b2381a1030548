/*
 * Finds local canvases that no project references and adopts the ones with content into one newly
 * created project. It reads every local canvas UUID and every project's canvas references, then
 * keeps the unreferenced ones. Each orphan is loaded and sorted into recoverable or skipped. When
 * at least one is recoverable, it builds, saves and logs the new project, and returns both lists
 * in a LostWorkspacesRestoreResult.
 */
package com.bosch.ptmt.cysano.functionality.recovery

import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.functionality.SuspendResultAction
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.utils.Logger
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.get
import java.util.UUID
import javax.inject.Inject

/**
 * Recovery for workspaces (canvases) that no longer belong to any project.
 *
 * Behaviour:
 *  - No-op when every local canvas is referenced by at least one project.
 *  - No-op when every orphan canvas is empty or soft-deleted.
 *  - Otherwise adopts the orphans that carry content into a single newly-created "Project N"
 *    so they reappear in the project list, and leaves empty orphans alone.
 *
 * NOTE: the new project's identity is filled in here — [ProjectRepository.getNextProjectNumber]
 * supplies the name and a fresh random UUID supplies the key.
 */
class RestoreLostWorkspacesAction @Inject constructor(
    private val projectRepository: ProjectRepository,
    private val canvasRepository: LocalCanvasRepository
) : SuspendResultAction<LostWorkspacesRestoreResult> {

    /**
     * Both lists keep the order of getAllLocalCanvasUUIDs, because filter and the forEach below
     * preserve order.
     */
    override suspend fun invoke(): LostWorkspacesRestoreResult {
        val allCanvasUuids = canvasRepository.getAllLocalCanvasUUIDs()

        // Every canvas that is referenced by at least one project.
        val referencedUuids = projectRepository
            .getAllProjects(true, true)
            .flatMap { it.canvasReferences().orEmpty() }
            .toSet()

        // Orphans = local canvases no project points at.
        val orphanUuids = allCanvasUuids.filter { it !in referencedUuids }
        if (orphanUuids.isEmpty()) {
            // Nothing orphaned — no-op.
            return LostWorkspacesRestoreResult(emptyList(), emptyList())
        }

        // Keep the orphans that actually hold content; skip empty or soft-deleted ones.
        // Canvases that cannot be loaded are ignored entirely.
        val recoverable = mutableListOf<String>()
        val emptySkipped = mutableListOf<String>()
        // A canvas whose load gives no value goes into neither list, so the two lists together can
        // be shorter than orphanUuids; for example, three orphans with one unloadable, one empty
        // and one with content give one entry in each list.
        orphanUuids.forEach { uuid ->
            val canvas = canvasRepository.getLocalCanvas(uuid).get() ?: return@forEach
            // softDeleted is compared with true, so a null flag counts as not deleted and the
            // canvas is then judged only by isEmpty.
            if (canvas.softDeleted == true || canvas.isEmpty()) {
                emptySkipped.add(uuid)
            } else {
                recoverable.add(uuid)
            }
        }
        if (recoverable.isEmpty()) {
            return LostWorkspacesRestoreResult(emptyList(), emptySkipped)
        }

        // getNextProjectNumber is called only once a recoverable canvas exists; if it returns 4,
        // the new project is named Project 4.
        val number = projectRepository.getNextProjectNumber()
        val recovered = ProjectModel().apply {
            this.uuid = UUID.randomUUID().toString()
            this.name = "Project $number"
        }
        recoverable.forEach { recovered.addCanvasReferenceToProject(it) }
        // A failed save is logged, and the method then returns no canvases to restore.
        when (val save = projectRepository.saveLocalProject(recovered)) {
            is Ok -> Unit
            is Err -> {
                Logger.e("Failed to save recovery project: ${save.error.message}")
                return LostWorkspacesRestoreResult(emptyList(), emptySkipped)
            }
        }

        Logger.w(
            "Lost-workspace recovery: created project ${recovered.uuid} with ${recoverable.size} " +
            "canvases (skipped empty: ${emptySkipped.size})"
        )
        return LostWorkspacesRestoreResult(recoverable, emptySkipped)
    }
}
