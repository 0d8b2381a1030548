package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database

import android.util.Log
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model.ProjectDeleteData
import io.reactivex.schedulers.Schedulers

/**
 * Stores the delete record on the IO scheduler and returns at once. A failed insert (for example a
 * duplicate key under the default ABORT strategy) is only logged.
 */
fun ProjectDeleteDao.insertProjectInDB(projectDeleteData: ProjectDeleteData) {
    insertProject(projectDeleteData)
        .subscribeOn(Schedulers.io())
        .subscribe({}, { error -> Log.e("ProjectDeleteDao", "insertProject failed", error) })
}
