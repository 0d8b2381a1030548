/*
 * Callback that either merges a cloud project into a local project through the project sync
 * handler (mode 0) or completes a project sync (any other mode). Completion reports SYNCED, then
 * pushes the thumbnail for projects outside the home workspace or saves the cloud model directly
 * for the home workspace. The untyped arguments are cast per mode.
 */
package app.project.sync

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import canvas.sync.ResultCallback
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cysano.model.project.ProjectModel
import java.util.ArrayList
import java.util.Collections

class EventStoreCursorReader(
    private val acceptorRouter: Any,
    private val mqttAcceptorController: Any,
    private val sync: Int,
    private val timeModel: Any
) : ResultCallback<String?> {
    override fun onResult(result: String?) {
        when (sync) {
            0 -> (acceptorRouter as ProjectSyncHandler).mergeProjects(
                mqttAcceptorController as CloudProjectModel,
                timeModel as ProjectModel
            )

            else -> {
                val syncManager = acceptorRouter as CloudProjectSyncManager
                val cloudModel = mqttAcceptorController as CloudProjectModel
                val project = timeModel as ProjectModel
                syncManager.notifySyncStatus(
                    cloudModel.uuid,
                    CanvasSyncStatusType.SYNCED
                )
                // Projects outside the home workspace are saved later by the refresh callback,
                // whose mode 2 takes its default branch and only saves.
                if (!project.isHomeWorkspace) {
                    syncManager.pushThumbnail(
                        cloudModel,
                        CloudProjectRefreshCallback(
                            syncManager,
                            cloudModel,
                            2
                        )
                    )
                } else {
                    syncManager.saveCloudProject(cloudModel)
                }
            }
        }
    }

}
