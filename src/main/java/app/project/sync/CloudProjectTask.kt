/*
 * Generic callback whose integer mode picks one of four follow-up actions after a sync step,
 * casting its two untyped constructor arguments to the types that action needs. Mode 0 converts a
 * local project to a cloud model and hands it, wrapped with the local id, to the project sync
 * handler; mode 1 reports SYNCED; mode 2 removes a pending delete record from the database; any
 * other mode downloads the thumbnail and chains a refresh callback.
 */
package app.project.sync

import canvas.sync.ResultCallback
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model.ProjectDeleteData
import com.bosch.ptmt.cysano.data.factory.ProjectModelFactory
import com.bosch.ptmt.cysano.model.project.ProjectModel
import app.wrapper.NamedProjectWrapper

class CloudProjectTask(
    private val sync: Int,
    private val acceptorRouter: Any,
    private val mqttAcceptorController: Any
) : ResultCallback<Any?> {
    /**
     * The result value is never read; each cast throws ClassCastException if the arguments do not
     * match the types the chosen mode expects.
     */
    override fun onResult(result: Any?) {
        when (sync) {
            0 -> {
                val cloudProjectSaver =
                    acceptorRouter as CloudProjectSyncManager
                val project = mqttAcceptorController as ProjectModel
                val projectId = project.uuid
                val cloudProject =
                    ProjectModelFactory.toCloudProjectModel(project)
                // The wrapper pairs the converted cloud model with the uuid read from the local
                // project before conversion.
                val cloudProjectWrapper = NamedProjectWrapper(
                    cloudProject,
                    projectId
                )
                cloudProjectSaver.projectSyncHandler.update(
                    cloudProjectWrapper
                )
            }

            1 -> {
                val syncManager = acceptorRouter as CloudProjectSyncManager
                val cloudProject = mqttAcceptorController as CloudProjectModel
                syncManager.notifySyncStatus(
                    cloudProject.uuid,
                    CanvasSyncStatusType.SYNCED
                )
            }

            2 -> {
                val syncManager = acceptorRouter as CloudProjectSyncManager
                val deleteData = mqttAcceptorController as ProjectDeleteData
                syncManager.database.projectDeleteDao().delete(
                    deleteData
                )
            }

            else -> {
                val thumbnailUploadCoroutine =
                    acceptorRouter as CloudProjectSyncManager
                val cloudProject = mqttAcceptorController as CloudProjectModel
                // The image filename is passed for both name arguments, and the chained refresh
                // callback uses mode 3, which falls to its default branch and only saves the
                // project.
                thumbnailUploadCoroutine.solneZaDownloader.downloadThumbnail(
                    cloudProject.uuid,
                    cloudProject.imageFilename,
                    cloudProject.imageFilename,
                    CloudProjectRefreshCallback(
                        thumbnailUploadCoroutine,
                        cloudProject,
                        3
                    )
                )
            }
        }
    }


}
