/*
 * Uploads a project thumbnail off the main thread and then finishes the local project record. The
 * outer function object only switches to Dispatchers.IO and runs ThumbnailUploadStep there. That
 * step uploads the file through projectRemoteSyncer, converts a demo project when fullSync is set,
 * clears the offline-only flag and saves, then signals SYNCED and ready for the cloud UUID.
 */
package app.project.sync

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cysano.model.project.ProjectModel

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProjectThumbnailUploadCoroutine(
    private val projectSync: ProjectCloudSync,
    private val cloudModel: CloudProjectModel,
    private val thumbnailFile: File,
    private val projectModel: ProjectModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * withContext suspends the caller until the step finishes on the IO dispatcher, so code after
     * invoke sees the saved project.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO, ThumbnailUploadStep(projectSync, cloudModel, thumbnailFile, projectModel))
    }

    class ThumbnailUploadStep(
        private val projectSync: ProjectCloudSync,
        private val cloudModel: CloudProjectModel,
        private val thumbnailFile: File,
        private val projectModel: ProjectModel
    ) : suspend (CoroutineScope) -> Unit {

        /**
         * The offline-only flag is cleared before the save so the stored project reflects the
         * upload; SYNCED and ready are signalled only after the save (it leaves out the status).
         */
        override suspend fun invoke(scope: CoroutineScope) {
            with(projectSync) {
                projectRemoteSyncer.upload(thumbnailFile, cloudModel.getUUID())
                // The demo conversion runs only during a full sync and before the save, so the
                // stored record includes it.
                if (fullSync) convertDemoToProject(projectModel)
                projectModel.setOfflineOnly(false)
                projectModel.saveUpdatedProject(persistenceLayer)
                notifySyncStatus(cloudModel.getUUID(), CanvasSyncStatusType.SYNCED)
                notifyProjectReady(cloudModel.getUUID())
            }
        }
    }
}
