/*
 * Reacts to a Boolean result for a project: true marks the project ready by UUID, and false
 * converts the local project to a cloud model and pushes it through the ProjectCloudSync's
 * remoteSync.
 */
package app.project.sync

import android.database.sqlite.SQLiteDatabase

import canvas.sync.ResultCallback

import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cysano.data.factory.ProjectModelFactory
import com.bosch.ptmt.cysano.model.project.ProjectModel

import java.util.HashMap


/**
 * onResult() casts the two fields to ProjectCloudSync and ProjectModel, so the wrong pairing
 * throws ClassCastException.
 */
class EventMetadataCallback(
    val projectSync: Any,
    val projectModel: Any
) : ResultCallback<Boolean?> {

    /**
     * The result must not be null, because the cast to Boolean throws on null; the pushed model is
     * built from the local project at the moment of the call.
     */
    override fun onResult(fetchBooleanValue: Boolean?) {
        val sync = projectSync as ProjectCloudSync
        val project = projectModel as ProjectModel
        if (fetchBooleanValue as Boolean) {
            sync.notifyProjectReady(project.getUUID())
        } else {
            val model: CloudProjectModel = ProjectModelFactory.toCloudProjectModel(project)
            sync.remoteSync.push(app.wrapper.ProjectWrapper(model))
        }
    }
}
