package app.measure

import android.app.Activity
import android.util.Log
import com.bosch.ptmt.cysano.model.canvas.CanvasModel

/**
 * The project the activity was opened for (its "projectId" extra), or null outside a project.
 */
fun NullChecks.getProjectId(activity: Activity): String? = activity.intent?.getStringExtra("projectId")

/**
 * Creates the canvas file [canvasId] named [name] (its image file is "<canvasId>.png") and logs it
 * with the project it is made for.
 */
fun NullChecks.logCanvas(name: String, canvasId: String, projectId: String?) {
    CanvasModel.createCanvasInsideProject(canvasId, name, "$canvasId.png")
    Log.d(name, "created canvas $canvasId for project $projectId")
}
