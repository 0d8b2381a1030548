package com.bosch.ptmt.cysano.functionality.events

import android.content.Intent
import android.net.ConnectivityManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.di2.KoinAccess
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.standin.CloudGateway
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

/**
 * The workers the app enqueues at its start, the receiver that replays queued API operations, and the cloud
 * sync worker that "Sync now" and the open app's timer enqueue, which syncs with the local cloud gateway.
 */
@RunWith(AppTestRunner::class)
class BackgroundJobsJobTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = AppSharedPreference(app.getSharedPreferences("MY_DATA", 0))

    /** A signed-in user (the sign-in stand-in) whose account the gateway holds, on home. */
    private fun signedIn() {
        CloudGateway.put("v1/config", """{"configType":"type2"}""")
        CloudGateway.put("v1/usersettings", """{"userAccountData":{"userLegalAcceptance":{"textVersion":"1"},
            "userProfile":{"userID":"ann","firstName":"Ann","lastName":"Smith","email":"ann@example.com"}},
            "userSubscriptionData":{"subscription":{"type":"MEASURE_ON_PRO_ANNUAL","billing":"playstore_true"}},
            "userMeasData":{"userRegionType":"type2"}}""")
        HomeSteps.signIn(HomeSteps.openHome())
    }

    /** Waits up to [seconds] for the gateway to serve a page of the projects (a sync's first step) after [served]. */
    private fun syncedAfter(served: Int, seconds: Int): Boolean {
        val synced = { CloudGateway.requests.drop(served).any { it.startsWith("GET /gateway/v1/projects?") && it.endsWith("200") } }
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!synced() && System.currentTimeMillis() < end) {
            Thread.sleep(200)
            Taps.idle()
        }
        return synced()
    }

    /** The open app's foreground timer syncs 3 s after the app came to the front; waits until that sync has finished. */
    private fun firstTimedSyncDone() {
        assertTrue(syncedAfter(0, 10))
        HomeSteps.waitFor { prefs.lastKnownCloudStatus == 201 }
        assertEquals(201, prefs.lastKnownCloudStatus)
    }

    /** "Sync now" (the action CloudSyncBroadcastReceiver takes, as the OS delivers it) enqueues the sync worker, which syncs. */
    @Test
    fun syncNowRunsSync() {
        signedIn()
        firstTimedSyncDone()
        val served = CloudGateway.requests.size
        app.sendBroadcast(Intent("com.bosch.ptmt.measrOn.ACTION_SYNC_NOW").setPackage(app.packageName))
        assertTrue(syncedAfter(served, 10))
    }

    /** While the app is open, its foreground timer enqueues the sync worker every interval (30 s unless set otherwise). */
    @Test
    fun foregroundIntervalRunsSync() {
        signedIn()
        firstTimedSyncDone()
        val served = CloudGateway.requests.size
        val since = System.currentTimeMillis()
        assertTrue(syncedAfter(served, 40))
        assertTrue(System.currentTimeMillis() - since > 10_000)
    }

    @Test
    fun startWorkersRunAndNetworkReceiverReplaysQueue() {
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
