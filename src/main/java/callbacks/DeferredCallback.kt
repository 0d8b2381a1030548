/*
 * Dispatches a finished asynchronous result to one of four follow-up actions, chosen by kind, with
 * owner, arg and extra cast to the types that kind expects. Kind 2 syncs a single canvas of a
 * cloud project. Kind 3 completes a project's sync, either by uploading its thumbnail or by saving
 * it and reporting it synced. Kind 1 steps a view model through its picture list, uploading one
 * markup per callback. Every other kind duplicates a project from the canvas list screen.
 */
package callbacks

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.view.View
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model.PictureData
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.ui.CanvasListActivity
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.android.play.core.review.ReviewException
import app.project.sync.CloudProjectSyncManager
import app.project.sync.HomeWorkspaceSaveCallback
import app.project.sync.ProjectCloudSync
import app.project.sync.ProjectThumbnailUploadCoroutine
import app.util.Constants
import app.cysano.listeners.CanvasListResultHandler
import canvas.sync.ResultCallback
import java.io.File
import java.util.Arrays
import java.util.Collections
import kotlin.math.ceil
import kotlin.math.min
import app.cloudupload.SolneZaViewModel2
import com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepository as SolneZaRepository2

/**
 * The three values are untyped, so whoever builds this callback must pass the owner, arg and extra
 * that match kind, or the casts below throw ClassCastException.
 */
class DeferredCallback<T>(val owner: Any?, val arg: Any?, val kind: Int, val extra: Any?) : ResultCallback<T> {
    override fun onResult(obj: T) {
        when (kind) {
            2 -> {
                val manager = owner as CloudProjectSyncManager
                val project = arg as CloudProjectModel
                val canvas = extra as CanvasModel
                val projectId = project.getUUID()
                // Only this one canvas is synced, passed as a one-element list.
                val canvasIds = listOf(canvas.getUUID())
                val saveCallback = HomeWorkspaceSaveCallback(manager, project, 1)
                manager.canvasSync.syncProjectCanvases(projectId, null, canvasIds, saveCallback)
            }
            3 -> {
                val project = owner as ProjectModel
                val sync = arg as ProjectCloudSync
                val cloudProject = extra as CloudProjectModel
                // A home workspace never uploads a thumbnail and goes straight to the finishing
                // steps.
                if (!project.isHomeWorkspace()) {
                    val thumbnailRepo = sync.thumbnailRepository
                    // The upload needs three things: a known thumbnail directory, a non-empty
                    // image name on the cloud project, and the file actually present on disk.
                    if (thumbnailRepo.getFile() != null && !cloudProject.getImageFilename().isNullOrEmpty()) {
                        val file = File(thumbnailRepo.getFile(), cloudProject.getImageFilename())
                        if (file.exists() && file.name.isNotEmpty()) {
                            // runBlocking holds the calling thread until the upload coroutine
                            // finishes, and the return then skips the finishing steps below.
                            kotlinx.coroutines.runBlocking(block = ProjectThumbnailUploadCoroutine(sync, cloudProject, file, project))
                            return
                        }
                    }
                }
                // The home workspace, and a project with no picture to upload, end as the
                // picture's upload does. Demo content is converted only during a full sync.
                // Clearing offline-only and saving always happen before the update call.
                if (sync.fullSync) {
                    sync.convertDemoToProject(project)
                }
                project.setOfflineOnly(false)
                project.saveUpdatedProject(sync.persistenceLayer)
                sync.notifySyncStatus(cloudProject.getUUID(), CanvasSyncStatusType.SYNCED)
                sync.notifyProjectReady(cloudProject.getUUID())
            }
            1 -> {
                val viewModel = owner as SolneZaViewModel2
                // Kind 1 is the only branch that reads the delivered result, which it treats as a
                // Boolean cleanup flag.
                val cleanup = obj as Boolean
                val photo = arg as PictureData
                val repository = extra as SolneZaRepository2
                if (java.lang.Boolean.TRUE == cleanup) {
                    val pictureId = photo.getPictureID()
                    try {
                        // A failed delete is caught, so the queue still moves on to the next
                        // picture.
                        viewModel.database.pictureDao().deleteByPictureId(pictureId)
                    } catch (ex: Exception) {
                        ex.message
                    }
                }
                try {
                    // pendingCount indexes pictures and is raised before the check. For example,
                    // with 3 pictures, a count of 1 becomes 2, and 2 < 3 uploads pictures[2]. The
                    // next callback raises it to 3 and reports completion.
                    viewModel.pendingCount++
                    if (viewModel.pendingCount < viewModel.pictures!!.size) {
                        val nextPhoto = viewModel.pictures!![viewModel.pendingCount]!!
                        viewModel.currentMarkup = nextPhoto
                        val pId = viewModel.currentMarkup.getProjectID()
                        val cId = viewModel.currentMarkup.getCanvasID()
                        // Passing the same repository on keeps every upload in the chain using one
                        // store.
                        viewModel.uploadMarkup(pId, cId, viewModel.currentMarkup, repository)
                    } else {
                        viewModel.statusMessage?.onResult("Photo download completed")
                    }
                } catch (ex: IndexOutOfBoundsException) {
                    // An index past the end of the list ends the chain with the same completion
                    // message as the normal path.
                    viewModel.statusMessage?.onResult("Photo download completed")
                }
            }
            else -> {
                // This branch catches every kind that is not 1, 2 or 3.
                val activity = owner as CanvasListActivity
                val projectId = arg as String
                val view = extra as View
                activity.viewModel.duplicateProject(projectId, true, CanvasListResultHandler(activity, projectId, 1))
            }
        }
    }
}
