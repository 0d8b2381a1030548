package com.bosch.ptmt.cysano.ui.fota

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.StandInFirmwareHost
import com.bosch.ptmt.cysano.StandInToolHost
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.app.Measr
import app.di4.AppComponent
import com.bosch.ptmt.cysano.ui.sketch.WorkspaceStart
import com.bosch.ptmt.fota.lib.model.ComModuleUpdateContainer
import com.bosch.ptmt.fota.lib.model.DeviceInfo
import com.bosch.ptmt.fota.lib.model.FotaUpdateFileContainer
import com.bosch.ptmt.fota.lib.model.FotaUpdateTarget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.time.Duration

/**
 * The phone is online and the user's country is Germany (an EU country the update is released for); connecting the stand-in tool from
 * the tool list makes the app ask the local firmware server, which offers a newer firmware for the tool's Bluetooth
 * module; the update screen opens, "Update" downloads it and sends it to the module, which restarts with it.
 */
@RunWith(AppTestRunner::class)
class FirmwareUpdateJobTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aFirmwareOfferedByTheServerIsInstalledOnTheConnectedTool() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_NETWORK_STATE)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        // The user chose Germany in the first-run introduction; the update is released for EU countries.
        ((app as Measr).generatedComponent() as AppComponent).appPrefs.get().userSelectedCountry = "Germany"
        val module = StandInToolHost.tool.module
        assertEquals("2.1.0", module.firmwareVersion)
        val sketch = WorkspaceStart.openNewWorkspace()
        // The new workspace opens on its create sheet; Cancel closes it.
        HomeSteps.waitFor { Taps.shows(app.getString(R.string.cancel)) }
        Taps.tap(app.getString(R.string.cancel))
        HomeSteps.waitFor { !Taps.shows(app.getString(R.string.cancel)) }

        Taps.tap(app.getString(R.string.bluetooth_tools))
        HomeSteps.waitFor { Taps.shows("GLM 50-27 C x1234") }
        Taps.tap(app.getString(R.string.connect))

        val offer = HomeSteps.nextStarted(sketch, FirmwareUpdateActivity::class.java.name)
        assertNotNull(offer)
        Robolectric.buildActivity(FirmwareUpdateActivity::class.java, offer).setup()
        assertTrue(Taps.shows(app.getString(R.string.fota_toolSecurityUpdateAvailable)))
        Taps.tap(app.getString(R.string.update_label))

        waitFor { module.firmwareVersion == StandInFirmwareHost.RELEASED_VERSION && Taps.shows(app.getString(R.string.fota_youAreUpToDate)) }
        assertEquals(StandInFirmwareHost.RELEASED_VERSION, module.firmwareVersion)
        assertTrue(Taps.shows(app.getString(R.string.fota_youAreUpToDate)))
    }

    /** Restored in a new process, where nothing holds the update check any more, the update screen closes instead of crashing. */
    @Test
    fun restoredInANewProcessTheUpdateScreenCloses() {
        FOTAInstanceManager.fotaUpdateManager = null
        val screen = Robolectric.buildActivity(FirmwareUpdateActivity::class.java).create(Bundle()).get()
        assertTrue(screen.isFinishing)
    }

    /** A downloaded update's containers go through an object stream (as in a Serializable extra) with their image file. */
    @Test
    fun updateContainersSerializeWithTheirImageFile() {
        val image = File(app.filesDir, "fw.bin").toPath()
        val target = FotaUpdateTarget(DeviceInfo(null, "2.1.0", "B", null, null), null)
        for (container in listOf(FotaUpdateFileContainer(target, image), ComModuleUpdateContainer("m", image))) {
            val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(container) } }.toByteArray()
            assertEquals(container, ObjectInputStream(bytes.inputStream()).readObject())
        }
    }

    /** Up to 30 s: the download and the block transfer run on background threads and the main looper in turn. */
    private fun waitFor(done: () -> Boolean) {
        for (step in 0 until 150) {
            if (done()) return
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
    }
}
