/*
 * Callback that, once its result arrives, saves the held cloud project through the sync manager;
 * each mode value makes the same save call, and the String result goes unused.
 */
package app.project.sync

import canvas.sync.ResultCallback
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel

class HomeWorkspaceSaveCallback(
    private val cloudProjectSaver: CloudProjectSyncManager,
    private val cloudProject: CloudProjectModel,
    private val eventUploadThumbnailOnCompletion: Int
) : ResultCallback<String?> {

    override fun onResult(result: String?) {
        when (eventUploadThumbnailOnCompletion) {
            0 -> cloudProjectSaver.saveCloudProject(cloudProject)
            else -> cloudProjectSaver.saveCloudProject(cloudProject)
        }
    }
}
