/*
 * Creates test workspaces. Each call bumps the stored canvas counter, takes a project identifier,
 * makes a new canvas identifier and writes a new canvas named after the workspace count as JSON.
 * The pair returned links the canvas to its project.
 */
package com.bosch.ptmt.cysano.testdata

import android.content.Context

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.business.ProjectBusinessExt
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.project.ProjectModel
import app.test.data.AttachableElementsCount as TestAttachableElementsCountData
import app.markup.TestSolneZaObjectCount
import app.model.testroom.TestRoom
import com.bosch.ptmt.cysano.utils.FileUtils
import com.bosch.ptmt.cysano.utils.JsonUtils

import java.io.File

fun createWorkspace(
    context: Context,
    testRoom: TestRoom? = null,
    noteLines: Int = 1,
    testSolneZaObjectCount: TestSolneZaObjectCount? = null,
    testAttachableElementsCountData: TestAttachableElementsCountData,
    appPrefs: AppSharedPreference
): Pair<String, String> {

    // The preference counter goes up before the canvas exists, so it also counts a workspace whose
    // canvas write then fails.
    appPrefs.canvasCount = appPrefs.canvasCount + 1
    val projectUuid = createProjectToSaveWorkspaces(context)
    val uuid = JsonUtils.createIdentifier()

    // For example, a workspace count of 2 gives the localized workspace word followed by " 2".
    createNewCanvas(
        context.getString(R.string.workspace) + " " + getWorkspaceCount(context),
        uuid,
        projectUuid
    )

    // The first value is the new canvas identifier and the second is the project identifier.
    return Pair(uuid, projectUuid)
}

// The home screen's own project, which holds the workspaces home lists; made when there is none yet
internal fun createProjectToSaveWorkspaces(context: Context): String {
    val internalProjectModel = ProjectBusinessExt.getInternalProject() ?: ProjectModel.createProjectWithName(
        JsonUtils.createIdentifier(), context.getString(R.string.project), "",
        GenericPersistenceLayer(ProjectModel::class.java), true, false)
    return internalProjectModel.uuid
}

internal fun createNewCanvas(canvasName: String, canvasUUID: String, projectUUID: String) {
    val canvasModelPersistenceLayer = GenericPersistenceLayer(CanvasModel::class.java)
    // One timestamp is read once and passed for both date arguments, so the two values are
    // identical.
    val currentDateTime = DateUtils.currentDateTime
    val canvasModel = CanvasModel(
        currentDateTime,
        canvasName,
        canvasUUID,
        "",
        currentDateTime,
        null,
        null,
        null)
    // The file name is the canvas uuid plus ".json" inside the "Canvas" project folder, so each
    // canvas identifier maps to exactly one path.
    val canvasPath = File(
        FileUtils.getProjectFolder("Canvas"),
        "$canvasUUID.json")
    canvasModelPersistenceLayer.saveToFile(canvasPath.absolutePath, canvasModel)
    // The project lists the canvas among its references
    ProjectModel.getProjectModel(projectUUID)?.apply { addCanvasReferenceToProject(canvasUUID) }
        ?.saveUpdatedProject(GenericPersistenceLayer(ProjectModel::class.java))
}
