/*
 * Picks its branch by kind and casts task and item to the types that branch expects. Kind 0 copies
 * a cloud project's read-only flag onto the matching local project and its referenced canvases,
 * then saves them through the given persistence layer. Kind 1 records a cloud canvas as a
 * workspace conflict when a local copy exists and the sync check passes, and keeps its UUID in
 * preferences. Any other kind detaches a thumbnail's data item from a sketch.
 */
package app.projectsync

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasModel
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.abstractdata.MMBaseItem
import com.bosch.ptmt.cysano.data.CloudConflictProjects
import com.bosch.ptmt.cysano.data.business.ProjectBusinessExt
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.ui.widgets.CircularThumbnailElement
import app.util.AndroidUtils
import app.di4.CloudSyncPreferences
import java.util.function.Consumer

class CloudSyncConsumer(
    val task: Any?,
    val kind: Int
) : Consumer<Any?> {

    override fun accept(item: Any?) {
        when (kind) {
            0 -> {
                // If task or item has a type other than the one this kind expects, the cast throws
                // ClassCastException before any work is done.
                val persist = task as GenericPersistenceLayer?
                val cloud = item as CloudProjectModel
                val local: ProjectModel? = ProjectModel.getProjectModel(cloud.getUUID())

                // Saving happens only when the flags differ. A project that has no local copy, or
                // whose flag already matches, writes nothing.
                if ((local != null) && (local.isReadOnly != cloud.isReadOnly())) {
                    local.setReadOnly(cloud.isReadOnly())
                    local.saveUpdatedProject(persist)

                    // Canvases are updated only inside this branch, after the project itself
                    // changed. Missing references or canvas ids skip the loop, and an id that
                    // loads no canvas is passed over.
                    val references = cloud.getReferences()
                    if (references != null) {
                        val canvasIds = references.getCanvas()
                        canvasIds?.forEach { canvasId: String ->
                            val canvas = AndroidUtils.loadCanvasModel(canvasId)
                            if (canvas != null) {
                                canvas.setReadOnly(cloud.isReadOnly())
                                canvas.saveUpdatedCanvas(persist)
                            }
                        }
                    }
                }
            }

            1 -> {
                val sync = task as ProjectSyncManager
                val cloud = item as CloudCanvasModel
                val local: MMBaseItem? = CanvasModel.getCanvasModel(cloud.getUUID())
                // With no internal project, an empty string is passed to the sync check as the id.
                val internalProjectId =
                    if (ProjectBusinessExt.getInternalProject() != null) ProjectBusinessExt.getInternalProject()
                        .getUUID()
                    else ""

                if (local != null) {
                    val status = ProjectSyncManager.canSyncProject(
                        local.getModifiedDate(),
                        cloud.getModifiedDate(),
                        internalProjectId
                    )
                    // canSyncProject decides from both modified dates and the internal project id.
                    // doWorkspaceModelExists keeps an already listed canvas from being added a
                    // second time.
                    if (status && !CloudConflictProjects.doWorkspaceModelExists(cloud)) {
                        CloudConflictProjects.conflictWorkspaceList.add(cloud)

                        // The conflicting workspace is stored under its own UUID
                        val preferences = CloudSyncPreferences.getInstance()
                        val uuid = cloud.getUUID()
                        preferences.sharedPreferences.edit().putString(uuid, uuid).apply()

                        // The flag is set only when a new conflict was added, and this method
                        // never clears it.
                        CloudConflictProjects.hasAnyConflictDeleteWorkspacesAfterSync = true
                    }
                }
            }

            else -> {
                val sketch = task as MMSketch
                // The thumbnail's data item must be an MMSolneZa; anything else throws
                // ClassCastException.
                val element = (item as CircularThumbnailElement)
                    .getDataItem() as MMSolneZa

                sketch.detachSolneZa(element, true, false, true)
            }
        }
    }
}
