/*
 * Creates PeriodicCloudSyncWorker instances with a given CloudSyncScheduler. It returns null for
 * any other class name, which lets WorkManager fall back to its default way of creating workers.
 */
package com.bosch.ptmt.cysano.data.periodic

import android.content.Context
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.bosch.ptmt.cysano.data.CloudSyncScheduler

class PeriodicCloudSyncWorkerFactory(private val cloudSyncScheduler: CloudSyncScheduler) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): PeriodicCloudSyncWorker? {
        return when (workerClassName) {
            PeriodicCloudSyncWorker::class.java.name ->
                PeriodicCloudSyncWorker(appContext, workerParameters, cloudSyncScheduler)
            else ->
                null
        }
    }

}
