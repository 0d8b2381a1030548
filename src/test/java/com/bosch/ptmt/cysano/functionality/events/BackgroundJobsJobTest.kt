package com.bosch.ptmt.cysano.functionality.events

import android.content.Intent
import android.net.ConnectivityManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.di2.KoinAccess
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.utils.worker.EmptyTextBoxCleanupWorker
import com.bosch.ptmt.cysano.utils.worker.SyncPropertiesUpdateWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** Job 50: the workers the app enqueues at its start, and the receiver that replays queued API operations. */
@RunWith(AppTestRunner::class)
class BackgroundJobsJobTest {

    @Test
    fun startWorkersRunAndNetworkReceiverReplaysQueue() {
        val app = RuntimeEnvironment.getApplication()
        val workManager = WorkManager.getInstance(app)
        // Each test's app has a WorkManager of its own (AppTestLifecycle): its requests are the ones Measr.onCreate just enqueued.
        val requests = listOf(EmptyTextBoxCleanupWorker::class.java, SyncPropertiesUpdateWorker::class.java).associateWith { worker ->
            workManager.getWorkInfosByTag(worker.name).get().filter { !it.state.isFinished }.map { it.id }
        }
        requests.forEach { (worker, ids) -> assertEquals(worker.simpleName, 1, ids.size) }

        HomeSteps.openHome()
        val states = { requests.values.flatten().map { workManager.getWorkInfoById(it).get()!!.state } }
        HomeSteps.waitFor { states().all { it.isFinished } }
        assertEquals(listOf(WorkInfo.State.SUCCEEDED, WorkInfo.State.SUCCEEDED), states())

        // An API operation waits in the queue; when the network comes back the receiver replays it and then finishes.
        runBlocking { KoinAccess().firstDependency.apiSyncOperationRepository.getPictureById("") }
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        Taps.idle()
        val receiver = shadowOf(app).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<NetworkStatusReceiver>().single()
        assertTrue(shadowOf(receiver).wentAsync())
        shadowOf(shadowOf(receiver).originalPendingResult).future.get(10, TimeUnit.SECONDS)
    }
}
