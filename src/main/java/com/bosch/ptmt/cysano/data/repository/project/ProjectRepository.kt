package com.bosch.ptmt.cysano.data.repository.project

import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.model.DeleteReason
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.github.michaelbull.result.Result
import java.io.File

interface ProjectRepository {

    fun getLocalProjectFiles(): Array<out File>

    fun getLocalProject(projectUUID: String): Result<ProjectModel, Exception>

    fun saveLocalProject(localProjectModel: ProjectModel): Result<ProjectModel, Exception>

    fun deleteLocalProject(projectUUID: String)

    /**
     * When fromHomePage is true, projectModel is not used and the target project is chosen or
     * created internally.
     */
    fun duplicateWorkspaceForProject(
        projectModel: ProjectModel?,
        canvasUUID: String,
        fromHomePage: Boolean,
        readOnlyToLocal: Boolean,
        duplicateWorkspace: Boolean
    ): Result<CanvasModel, Exception>

    /**
     * A failure to read the source project yields Failure; a failed save of the copy still returns
     * success.
     */
    fun duplicateProject(
        projectUUID: String,
        readOnlyToLocal: Boolean,
        repository: NoteRepository
    ): Result<ProjectModel, Exception>

    /**
     * Every locally stored project, soft-deleted ones included; with doOrder the most recently
     * modified come first. tableIsLocked reads the folder while holding the repository's lock.
     */
    fun getAllProjects(tableIsLocked: Boolean, doOrder: Boolean): List<ProjectModel>

    /**
     * As getAllProjects, without the soft-deleted projects.
     */
    fun getAllActiveProjects(tableIsLocked: Boolean, doOrder: Boolean): List<ProjectModel>

    fun getAllDeletedProjects(): List<ProjectModel>

    /**
     * The home workspace project that holds the canvases outside any user project.
     */
    fun getInternalProject(): Result<ProjectModel, Exception>

    fun getLocalDemoProject(): Result<ProjectModel, Exception>

    /**
     * Saves the project. With shouldTriggerSynchronization the current date becomes its modified
     * date, which marks it for the next sync; logTag names the class that asks, for the log.
     */
    fun updateLocalProject(project: ProjectModel, shouldTriggerSynchronization: Boolean, logTag: String): Result<ProjectModel, Exception>

    fun updateModifiedDate(projectUUID: String)

    /**
     * Removes the canvas from the project's references and moves the canvas to the trash.
     */
    fun deleteCanvasFromProject(projectUUID: String, canvasUUID: String)

    fun softDeleteLocalProject(projectUUID: String, deleteReason: DeleteReason)

    fun restoreLocalProject(projectUUID: String): Result<ProjectModel, Exception>

    /**
     * Adds a restored canvas back to the internal project.
     */
    fun restoreCanvasToInternalProject(canvasUUID: String, modifiedDate: String): Result<ProjectModel, Exception>

    /**
     * Deletes the project file together with the canvases it references.
     */
    fun hardDeleteLocalProjectWithReferences(projectUUID: String)

    fun hardDeleteLocalProjectWithoutReferences(projectUUID: String)

    fun getSoftDeletedProjectsCount(): Int

    fun getMostRecentSoftDeletedProjectDate(): String?

    /**
     * One more than the highest number among the default-named projects.
     */
    fun getNextProjectNumber(): Int
}
