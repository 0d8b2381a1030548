/*
 * Holds shared cloud-sync conflict state in mutable static fields that Java callers read and write
 * directly, and offers uuid lookups into it. The two conflict lists decide whether a merge
 * conflict exists. The deleted-workspace scan only appends to its list and never clears it.
 */
package com.bosch.ptmt.cysano.data

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasModel
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.project.ProjectModel
import app.di4.CloudSyncPreferences
import app.util2.DateUtils

object CloudConflictProjects {

    @JvmField
    var conflictProjectList: MutableList<CloudProjectModel> = mutableListOf()
    @JvmField
    var conflictWorkspaceList: MutableList<CloudCanvasModel> = mutableListOf()
    @JvmField
    var homeWorkspaceProject: CloudProjectModel? = null
    /**
     * Starts true; nothing in this object changes it.
     */
    @JvmField
    var hasAnyConflictDeleteWorkspacesAfterSync = true
    @JvmField
    var deletedCloudHomeWorkspaces: MutableList<CanvasModel> = mutableListOf()

    // Collects local home workspaces changed since the last sync that belong to no project
    // and are no longer present in the cloud.
    @JvmStatic
    fun addDeletedWorkspacesFromCloud(cloudCanvases: List<CloudCanvasModel>) {
        val allLocalWorkspaces = CanvasModel.getAllMainCanvas()

        // Keeps workspaces whose modified date DateUtils.isAfter places after the stored last sync
        // date.
        val allLocalDeleteWorkspaceAfterSync = mutableListOf<CanvasModel>()
        allLocalWorkspaces.forEach {
            if (DateUtils.isAfter(it.modifiedDate, CloudSyncPreferences.instance.cloudLastSyncDate)) {
                allLocalDeleteWorkspaceAfterSync.add(it)
            }
        }

        val allProjects = ProjectModel.getAllMainProjects(false)
        // Canvas uuids referenced by any project; duplicates are harmless because the list is only
        // searched.
        val allAssociatedWorkspaces = mutableListOf<String>()
        allProjects.forEach {
            // A project with no "canvas" entry yields null and adds nothing.
            val canvasUuids: List<String>? = it.references["canvas"]
            canvasUuids?.forEach { ref ->
                allAssociatedWorkspaces.add(ref)
            }
        }

        val allDeleteWorkspaceNotInAnyProjects = mutableListOf<CanvasModel>()
        allLocalDeleteWorkspaceAfterSync.forEach {
            if (!allAssociatedWorkspaces.contains(it.uuid)) {
                allDeleteWorkspaceNotInAnyProjects.add(it)
            }
        }

        // Records a workspace only when no cloud canvas has its uuid. For example, local A and B
        // against a cloud list holding B adds only A. A second call appends the same workspaces
        // again.
        allDeleteWorkspaceNotInAnyProjects.forEach {
            val foundCloudWorkspace = cloudCanvases.find {  cloudCanvasModel -> cloudCanvasModel.uuid == it.uuid }
            if (foundCloudWorkspace == null) {
                deletedCloudHomeWorkspaces.add(it)
            }
        }
    }

    /**
     * True when either list has an entry.
     */
    @JvmStatic
    fun doCloudMergeConflictExists(): Boolean = conflictProjectList.isNotEmpty() || conflictWorkspaceList.isNotEmpty()

    @JvmStatic
    fun doModelExists(model: CloudProjectModel): Boolean = conflictProjectList.find {
        it.uuid == model.uuid
    } != null

    @JvmStatic
    fun doWorkspaceModelExists(model: CloudCanvasModel): Boolean = conflictWorkspaceList.find {
        it.uuid == model.uuid
    } != null
}
