/*
 * Turns one ResultCallback event into one of three actions picked by the integer kind, with target
 * and value cast to the types that action needs; the result passed to onResult is never read.
 */
package app.canvas.sync

import app.project.sync.CloudProjectSyncManager
import app.wrapper.NamedProjectWrapper
import canvas.sync.ResultCallback
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cysano.data.factory.ProjectModelFactory
import com.bosch.ptmt.cysano.model.project.ProjectModel

internal class ActionCallback(
    private val kind: Int,
    private val target: Any,
    private val value: Any
) : ResultCallback<Any> {

    override fun onResult(result: Any) {
        when (kind) {
            // Kind 0 forwards the stored project UUID string to the wrapped callback, not the
            // incoming result.
            0 -> {
                val callback = target as ResultCallback<String?>
                val projectUuid = value as String

                callback.onResult(projectUuid)
            }

            1 -> {
                val manager = target as CloudProjectSyncManager
                val localProject = value as ProjectModel

                // Free accounts skip the push; otherwise the local project is converted to its
                // cloud model and handed to the sync handler with its uuid.
                if (!manager.accountManager.isFreeAccount()) {
                    val uuid = localProject.uuid
                    val cloudProject = ProjectModelFactory.toCloudProjectModel(localProject)

                    manager.projectSyncHandler.handle(
                        NamedProjectWrapper(cloudProject, uuid)
                    )
                }
            }

            else -> {
                // Any kind other than 0 or 1 saves the stored cloud project.
                val manager = target as CloudProjectSyncManager
                val cloud = value as CloudProjectModel

                manager.saveCloudProject(cloud)
            }
        }
    }
}
