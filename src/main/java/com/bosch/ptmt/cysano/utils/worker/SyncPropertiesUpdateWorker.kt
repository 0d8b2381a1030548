/*
 * Constructs a GenericPersistenceLayer and calls getAllProjectsAndWorkspace(), keeping neither
 * result, then sets favoriteProjectsReductionPerformed in prefs. Both branches return success, so
 * a failure is never retried and leaves the flag unset.
 */
package com.bosch.ptmt.cysano.utils.worker

import android.content.Context
import androidx.work.WorkerParameters
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cysano.data.business.ProjectBusinessExt
import com.bosch.ptmt.cysano.model.project.ProjectModel

class SyncPropertiesUpdateWorker(context: Context, workerParams: WorkerParameters) :
    OneTimeWorker(context, "sync-properties-update-1.5.1", workerParams) {

    override fun performWork(): Result {
        return try {
            GenericPersistenceLayer(ProjectModel::class.java)

            ProjectBusinessExt.getAllProjectsAndWorkspace()

            prefs.edit().putBoolean("favoriteProjectsReductionPerformed", true).apply()
            Result.success()
        } catch (e: Exception) {
            Result.success()
        }

    }
}
