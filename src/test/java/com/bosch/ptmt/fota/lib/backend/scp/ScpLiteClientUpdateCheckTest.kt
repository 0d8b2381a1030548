/*
 * Runs ScpLiteClient's firmware update check against an in-process HTTP server on the loopback
 * address, which records each request's query and answers with a fixed check response and metadata
 * document. Before any check, setUp starts the server, grants network-state permission and gives
 * the active network the internet capability. The check helper configures a fresh client for the
 * TEST stage, waits on a latch for the callback and unwraps the Success value. The recorded
 * queries show whether, and how often, the server was asked.
 */
package com.bosch.ptmt.fota.lib.backend.scp

import android.Manifest
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.bosch.ptmt.fota.lib.backend.FotaBackendConfig
import com.bosch.ptmt.fota.lib.backend.FotaBackendStage
import com.bosch.ptmt.fota.lib.backend.network.Resource
import com.bosch.ptmt.fota.lib.model.*
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.*

/** Whether a tool is offered new firmware, as the SCP client decides it against a local backend (TEST stage). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScpLiteClientUpdateCheckTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    // Port 0 lets the system pick a free port, and server.address.port then reports the one
    // actually bound.
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    // Serves both as the backend base URL and inside the response's firmware and metadata
    // addresses.
    private val host = "http://${InetAddress.getLoopbackAddress().hostAddress}:${server.address.port}"
    // Server executor threads append to this while the test thread reads it.
    private val queries = CopyOnWriteArrayList<String>()
    private var serverHasUpdate = false
    @Volatile private var serverIsSlow = false

    @Before fun setUp() {
        server.createContext(SCPConstants.BASE_PATH) { ex ->
            queries += ex.requestURI.query
            // Holds the request open so the cancellation test can cancel while it is in flight.
            if (serverIsSlow) Thread.sleep(1500)
            // updateAvailable takes serverHasUpdate's value at request time, so a test can flip
            // the answer between checks.
            respond(ex, """{"parameters":{"mod":"m","swv":"2.1.0","blv":"1.0.0","hwv":"B","reg":"DEU"},"updateAvailable":
                $serverHasUpdate,"maxNumberPerInstance":1,"files":{"firmware":"$host/fw.bin","metadata":"$host/meta.json"}}""")
        }
        // The second reason, "other", is expected to map to FwUpdateReason.BUGFIX.
        server.createContext("/meta.json") { respond(it, """{"releaseDate":"2026-01-01","fwVersion":"2.2.0",
            "summary":"s","updateReasons":["SECURITY","other"],"priority":"mandatory"}""") }
        // A cached pool lets a fresh request be served while a slow one is still sleeping.
        server.executor = Executors.newCachedThreadPool()
        server.start()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    @After fun tearDown() = server.stop(0)

    // The content length is the exact byte count, and closing the body ends the exchange.
    private fun respond(ex: HttpExchange, body: String) =
        body.toByteArray().let { ex.sendResponseHeaders(200, it.size.toLong()); ex.responseBody.use { out -> out.write(it) } }

    private fun check(fwRevision: String, allowList: List<String>? = null): FotaUpdateDetails {
        val client = ScpLiteClient(app)
        client.config(FotaBackendConfig(FotaBackendStage.TEST, host, allowList, "deu"))
        val done = CountDownLatch(1)
        var result: Result<FotaUpdateDetails, *>? = null
        val target = FotaUpdateTarget(DeviceInfo(null, fwRevision, "B", null, null), null)
        // The callback may arrive on another thread after runBlocking returns, so the latch is
        // what waits for it.
        runBlocking { client.isFirmwareUpdateAvailable(target) { result = it; done.countDown() } }
        assertTrue(done.await(10, TimeUnit.SECONDS))
        // A Failure result makes this cast throw, failing the test.
        return (result as Success).value
    }

    @Test fun firmwareBelowMajorTwoOrAnExcludedCountryIsNotOfferedAnUpdateAndTheServerIsNotAsked() {
        // Major version 1 and an unparseable version are both refused.
        assertFalse(check("1.9.4").isUpdateAvailable)
        assertFalse(check("abc").isUpdateAvailable)
        // An allow list without "deu" also refuses the update.
        assertFalse(check("2.1.0", allowList = listOf("AUT")).isUpdateAvailable)
        // None of the three refusals reached the server.
        assertTrue(queries.isEmpty())
    }

    @Test fun theServerDecidesForSupportedFirmwareAndItsMetadataIsMapped() {
        val none = check("2.1.0", allowList = listOf("deu"))
        assertFalse(none.isUpdateAvailable)
        assertNull(none.metadata)
        // single() also requires that exactly one request was sent.
        assertTrue(queries.single().split("&").containsAll(listOf("swv=2.1.0", "hwv=B", "reg=DEU")))

        serverHasUpdate = true
        val offered = check("2.1.0").also { assertTrue(it.isUpdateAvailable) }.metadata!!
        assertEquals("2.2.0", offered.fwVersion)
        assertEquals(listOf(FwUpdateReason.SECURITY, FwUpdateReason.BUGFIX), offered.updateReasons)
        assertEquals(FwUpdatePriority.MANDATORY, offered.priority)
    }

    /** A check cancelled while the backend is slow ends there, though the next check starts at once. */
    @Test fun aCancelledCheckEndsThoughTheNextCheckStartsAtOnce() {
        val client = ScpLiteClient(app).apply { config(FotaBackendConfig(FotaBackendStage.TEST, host, null, "deu")) }
        val target = FotaUpdateTarget(DeviceInfo(null, "2.1.0", "B", null, null), null)
        val results = LinkedBlockingQueue<Result<FotaUpdateDetails, *>>()
        serverIsSlow = true
        runBlocking { client.isFirmwareUpdateAvailable(target) { results += it } }
        // Waits up to 5 seconds for the first request to reach the server before cancelling.
        repeat(500) { if (queries.isEmpty()) Thread.sleep(10) }
        client.cancel()
        serverIsSlow = false
        runBlocking { client.isFirmwareUpdateAvailable(target) { results += it } }
        // poll returns null after a timeout, and a null is not counted as a Failure.
        val outcomes = List(2) { results.poll(10, TimeUnit.SECONDS) }
        assertEquals(1, outcomes.count { it is Failure })
        // Both requests reached the server, so the cancelled check ended after sending its
        // request.
        assertEquals(2, queries.size)
    }

    /** The check's response, with the firmware's and metadata's addresses, survives serialization. */
    @Test fun theCheckResponseSurvivesSerialization() {
        val answer = LinkedBlockingQueue<Resource<*>>()
        SCPFirmwareAPI(FotaBackendConfig(FotaBackendStage.TEST, host)).invokeIsFirmwareUpdateAvailableAPI("2.1.0", "B", "DEU") { answer += it }
        val response = answer.poll(10, TimeUnit.SECONDS)!!.data as FotaUpdateResponse
        // A Java serialization round trip; the comparison relies on the response's equals.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(response) } }.toByteArray()
        assertEquals(response, ObjectInputStream(bytes.inputStream()).readObject())
    }
}
