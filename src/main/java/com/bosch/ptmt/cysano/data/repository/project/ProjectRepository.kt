package com.bosch.ptmt.cysano.data.repository.project

import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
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
}
