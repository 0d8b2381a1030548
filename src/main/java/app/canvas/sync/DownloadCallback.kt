/*
 * Holds the arguments of a deferred sync step as untyped fields and, in onResult, casts them back
 * to continue the sync. Kind 0 downloads a sketch's photo markups once its notes are done. Any
 * other kind asks a CloudProjectSyncManager to sync a project's canvases. The incoming result
 * string is ignored.
 */
package app.canvas.sync

import app.project.sync.CloudProjectSyncManager
import canvas.sync.BaseCanvasRepository
import canvas.sync.ResultCallback
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.CloudRecursiveSketchModel
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.ReferencedSketchObjectsBean
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem
import com.bosch.ptmt.cysano.model.project.ProjectModel

// Callback shared by two download steps; kind selects which one runs.
class DownloadCallback(
    val owner: BaseCanvasRepository<*>,
    val first: Any?,
    val second: Any?,
    val item: Any?,
    val extra: Any?,
    val kind: Int
) : ResultCallback<String> {

    /**
     * Each cast throws ClassCastException if the fields were not filled in the order this kind
     * expects.
     */
    override fun onResult(result: String) {
        when (kind) {
            // The fields match downloadSketch's call: controller, projectId, canvasId, sketch
            // model, referenced objects. The picture result goes to an empty callback.
            0 -> {
                val controller = owner as CanvasSyncController
                val projectId = first as String
                val canvasId = second as String
                val model = item as CloudRecursiveSketchModel
                val bean = extra as ReferencedSketchObjectsBean
                controller.downloadPictures(
                    projectId,
                    canvasId,
                    model.sketch.uuid,
                    bean.referencedPhotoMarkups,
                    ResultCallback<String> { }
                )
            }
            else -> {
                // Expects the owner, the cloud project, a list of strings, the local project and a
                // callback, in that order.
                val manager = owner as CloudProjectSyncManager
                val cloudProjectModel = first as CloudProjectModel
                val list = second as List<String>
                val projectModel = item as ProjectModel
                val callback = extra as ResultCallback<String>
                manager.canvasSync.syncProjectCanvases(
                    cloudProjectModel.uuid,
                    list,
                    projectModel.canvasReferencesIds,
                    callback
                )
            }
        }
    }
}
