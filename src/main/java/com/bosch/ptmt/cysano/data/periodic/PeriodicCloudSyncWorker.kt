/*
 * Runs one cloud sync as a periodic WorkManager job and offers static helpers to schedule, cancel
 * and query that job. When WorkManager runs the worker, doWork asks the shared CloudSyncScheduler
 * to enqueue work. If a sync is then running, doWork suspends until the scheduler calls its finish
 * listener, then clears the listener and reports success. The companion builds every request under
 * one unique name that also serves as its tag, so schedule, cancel and isScheduled all act on the
 * same job.
 */
package com.bosch.ptmt.cysano.data.periodic

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.bosch.ptmt.cysano.data.CloudSyncScheduler
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.Duration
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.delay
import app.di4.CloudSyncPreferences

@HiltWorker
class PeriodicCloudSyncWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted workerParams: WorkerParameters,
    private val cloudSyncScheduler: CloudSyncScheduler
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        cloudSyncScheduler.enqueueWork(0L)
        // If no sync has started, the worker skips the wait and succeeds. Otherwise the coroutine
        // resumes only when the scheduler calls the listener, and cancelling the worker also
        // cancels the wait.
        if (cloudSyncScheduler.isSyncStarted) {
            suspendCancellableCoroutine<Unit> { continuation ->
                cloudSyncScheduler.syncFinishedListener = {
                    continuation.resume(Unit)
                }
            }
        }
        // Clears the listener so that a later finished sync cannot resume this continuation a
        // second time, which would throw IllegalStateException.
        cloudSyncScheduler.syncFinishedListener = null
        // We are waiting 100 ms before this request finishes.
        delay(100)
        return Result.success()
    }

    companion object {
        private fun createRequest(
            initialDelay: Duration,
            repeatInterval: Duration
        ): PeriodicWorkRequest {
            // Uses an unmetered network when the "sync_wifi" preference is true, and any connected
            // network otherwise. The preference is read only when a request is built, so a change
            // takes effect on the next schedule call.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(
                    if (CloudSyncPreferences.getInstance().preferences.getBoolean(
                            "sync_wifi",
                            false
                        ))
                    NetworkType.UNMETERED
                else
                    NetworkType.CONNECTED)
                .build()

            // WorkManager raises a repeat interval below its 15-minute minimum to that minimum.
            return PeriodicWorkRequest.Builder(PeriodicCloudSyncWorker::class.java, repeatInterval)
                .setConstraints(constraints)
                .setInitialDelay(initialDelay)
                .addTag(UNIQUE_WORK_NAME)
                .build()
        }

        @JvmStatic
        fun cancel(workManager: WorkManager) {
            workManager.cancelUniqueWork(UNIQUE_WORK_NAME)
        }

        @JvmStatic
        @Throws(InterruptedException::class, ExecutionException::class)
        fun isScheduled(workManager: WorkManager): Boolean {
            // get() blocks the calling thread until WorkManager answers, which is why the method
            // declares these two exceptions.
            val workersInfo = workManager.getWorkInfosByTag(UNIQUE_WORK_NAME).get()
            // A periodic job waiting for its next run is ENQUEUED, so between runs this still
            // returns true.
            return workersInfo.any {
                it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.ENQUEUED
            }
        }

        @JvmStatic
        @JvmOverloads
        fun schedule(
            workManager: WorkManager,
            initialDelay: Duration = Duration.ZERO,
            repeatInterval: Duration
        ) {
            val request = createRequest(initialDelay, repeatInterval)
            // REPLACE cancels any existing job with this name, so each call restarts the schedule
            // from the new initial delay.
            workManager.enqueueUniquePeriodicWork(UNIQUE_WORK_NAME, ExistingPeriodicWorkPolicy.REPLACE, request)
        }

        private const val UNIQUE_WORK_NAME = "cloud-sync-worker"
    }

}
