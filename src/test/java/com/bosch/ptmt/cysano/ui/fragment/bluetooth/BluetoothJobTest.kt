package com.bosch.ptmt.cysano.ui.fragment.bluetooth

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import app.measurement.DeviceAddressKey
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.Drawn
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.StandInToolHost
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.bluetooth.impl.BTDeviceManagerImpl
import com.bosch.ptmt.cysano.bluetooth.impl.BluetoothUtils
import com.bosch.ptmt.cysano.ui.sketch.WorkspaceStart
import com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity
import manager.AppSettingsStore
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.lang.reflect.Proxy

/**
 * In a workspace, the Bluetooth icon opens the tool list, which finds the stand-in tool nearby;
 * Connect connects it; a press of the tool's measure button and the device page's remote measure each bring a
 * measurement into the open screen's read-out (which leaves the toolbar's More and the workspace's "+" free to touch),
 * the session's measurement list and the measurement group; Switch tool on the device page leads to Disconnect. The
 * account's tool list (Account › Bluetooth tools) finds and connects the tool too, and so does home's round Bluetooth
 * button (its list opened with Bluetooth off finds the tool once Bluetooth is on), which then shows the connected tool.
 */
@RunWith(AppTestRunner::class)
class BluetoothJobTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun connectMeasureAndDisconnectTheToolFromTheToolList() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val tool = StandInToolHost.tool
        val workspace = WorkspaceStart.openNewWorkspace()
        // The new workspace opens on its create sheet; Cancel closes it.
        HomeSteps.waitFor { Taps.shows(app.getString(R.string.cancel)) }
        Taps.tap(app.getString(R.string.cancel))

        Taps.tap(app.getString(R.string.bluetooth_tools))
        HomeSteps.waitFor { Taps.shows("GLM 50-27 C x1234") }
        // The row's "Connect" can be read on its bordered button.
        assertTrue(Drawn.textContrast(app.getString(R.string.connect)) >= 4.5)
        Taps.tap(app.getString(R.string.connect))
        HomeSteps.waitFor { tool.isConnected && tool.isAutoSync }
        assertTrue(tool.isConnected && tool.isAutoSync)

        tool.measure(2.5f)
        HomeSteps.waitFor { Taps.shows("2.5 m") }
        assertTrue(Taps.shows("2.5 m"))
        // The read-out leaves the toolbar's More (the account) and the workspace's "+" free: a note goes on.
        Taps.tap(app.getString(R.string.more))
        assertNotNull(HomeSteps.nextStarted(workspace, UserAccountActivity::class.java.name))
        WorkspaceStart.openCreateSheet()
        WorkspaceStart.writeNote(workspace, "Skirting board")
        assertEquals(1, WorkspaceStart.viewModel(workspace).canvasModel!!.noteReferences().size)

        // The icon now opens the tool's page, whose measure button triggers the tool remotely.
        Taps.tap(app.getString(R.string.bluetooth_tools))
        assertTrue(Taps.shows("GLM 50-27 C x1234"))
        tool.queueDistance(1.25f)
        Taps.tap(app.getString(R.string.measure_distance))
        // The laser warning comes first, in words and at its own height; Ok sends the remote trigger.
        assertTrue(Taps.shows(app.getString(R.string.lrf_warning)))
        assertTrue(Taps.roots().first().height < app.resources.displayMetrics.heightPixels / 2)
        Taps.tap(app.getString(R.string.ok))
        HomeSteps.waitFor { Taps.shows("1.25 m") }
        assertTrue(Taps.shows("1.25 m"))

        // Both are in the session's measurement list and in the latest measurement group, stored as the tool's.
        val listed = (app as Measr).measurementManager!!.getMtMeasurements()
        assertEquals(listOf(1.25, 2.5), listed.map { it.value })
        assertTrue(listed.all { it.connectedBTDeviceName == "GLM 50-27 C x1234" })
        val group = JSONObject(File(app.filesDir, "MeasurementGroups").listFiles()!!.single().readText())
        assertEquals(listed.map { it.uuid }.toSet(), group.getJSONObject("references").getJSONArray("measurement").let { refs ->
            (0 until refs.length()).map { refs.getString(it) }.toSet()
        })

        // Info opens the tool's info page.
        Taps.tap(app.getString(R.string.info))
        assertTrue(Taps.shows(app.getString(R.string.contact_us)))
        // Its back icon closes it; the device page's Switch tool leads back to the tool list.
        Taps.tap(app.getString(R.string.dismiss))
        Taps.tap(app.getString(R.string.switch_tool))
        Taps.tap(app.getString(R.string.disconnect))
        HomeSteps.waitFor { !tool.isConnected && Taps.shows(app.getString(R.string.connect)) }
        assertFalse(tool.isConnected)
        assertTrue(Taps.shows(app.getString(R.string.connect)))
        // No subscriber failed on the tool lists' Bluetooth messages (EventBus logs what a subscriber throws).
        assertFalse(ShadowLog.getLogs().any { it.tag == "EventBus" && "NullPointerException" in "${it.msg} ${it.throwable}" })
    }

    @Test
    fun connectTheToolFromTheAccountsToolList() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val tool = StandInToolHost.tool
        val home = HomeSteps.openHome()
        Taps.tap("Menu")
        Robolectric.buildActivity(UserAccountActivity::class.java,
            HomeSteps.nextStarted(home, UserAccountActivity::class.java.name)).setup()
        HomeSteps.waitFor { Taps.shows(app.getString(R.string.bluetooth_tools)) }

        // With the permissions granted the list shows the tool nearby, not the permission panel.
        Taps.tap(app.getString(R.string.bluetooth_tools))
        HomeSteps.waitFor { Taps.shows("GLM 50-27 C") }
        assertFalse(Taps.shows(app.getString(R.string.request_location_permission)))
        Taps.tap(app.getString(R.string.connect))
        HomeSteps.waitFor { tool.isConnected && tool.isAutoSync && Taps.shows(app.getString(R.string.disconnect)) }
        assertTrue(tool.isConnected && tool.isAutoSync)
        // The account's list stays open on the connected tool.
        assertTrue(Taps.shows(app.getString(R.string.disconnect)))

        // What the tool measures now reaches the session's measurement list.
        tool.measure(3.5f)
        val manager = (app as Measr).measurementManager!!
        HomeSteps.waitFor { manager.getMtMeasurements().isNotEmpty() }
        assertEquals(listOf(3.5), manager.getMtMeasurements().map { it.value })
    }

    @Test
    fun homesBluetoothButtonConnectsTheToolAndShowsIt() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val tool = StandInToolHost.tool
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(false)
        val home = HomeSteps.openHome()
        // Home's round Bluetooth button shows its icon with its word; it opens the tool list, which asks for Bluetooth.
        HomeSteps.waitFor { Taps.shows(app.getString(R.string.bluetooth_tools)) }
        Taps.tap(app.getString(R.string.bluetooth_tools))
        HomeSteps.waitFor { Taps.shows(app.getString(R.string.switch_on_bluetooth_smartphone_and_tool)) }
        assertTrue(Taps.shows(app.getString(R.string.switch_on_bluetooth_smartphone_and_tool)))
        // Bluetooth switched on, the open list finds the tool (both permissions are granted).
        shadowOf(adapter).setEnabled(true)
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        HomeSteps.waitFor { Taps.shows("GLM 50-27 C x1234") }
        assertFalse(Taps.shows(app.getString(R.string.request_location_permission)))
        Taps.tap(app.getString(R.string.connect))
        HomeSteps.waitFor { tool.isConnected && tool.isAutoSync && home.viewModel.isBleConnected.value }

        // The button shows the connected tool's picture, and now opens the tool's small page (its More leads on).
        assertTrue(home.viewModel.isBleConnected.value)
        assertEquals(BluetoothUtils.getBleToolIcon("GLM 50-27 C x1234").deviceIcon, home.viewModel.bleIcon.value)
        Taps.tap(app.getString(R.string.bluetooth_tools))
        HomeSteps.waitFor { Taps.shows(app.getString(R.string.more)) }
        assertTrue(Taps.shows(app.getString(R.string.more)))
    }

    /**
     * The classic manager tells its listeners when Bluetooth is switched off, though that broadcast names no device, and
     * when the connected tool disconnects.
     */
    @Test
    fun classicManagerReportsAdapterStateChangesAndDisconnects() {
        val states = mutableListOf<Int>()
        val disconnects = mutableListOf<Unit>()
        val manager = BTDeviceManagerImpl()
        manager.addListener(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppSettingsStore.DropCallback::class.java)) { _, method, args ->
            if (method.name == "connectivityStatusChanged") states += args[0] as Int
            if (method.name == "onDeviceDisconnected") disconnects += Unit
            null
        } as AppSettingsStore.DropCallback)
        manager.onReceive(app, Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
        assertEquals(listOf(BluetoothAdapter.STATE_OFF), states)

        val tool = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:AA:BB").also { shadowOf(it).setName("GLM 50 C") }
        manager.onReceive(app, Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, tool))
        manager.onReceive(app, Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, tool))
        assertEquals(1, disconnects.size)
    }

    /** The classic manager lists a Bosch tool its discovery finds, once. */
    @Test
    fun classicManagerListsAFoundTool() {
        val lists = mutableListOf<List<String?>>()
        val manager = BTDeviceManagerImpl()
        manager.addListener(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppSettingsStore.DropCallback::class.java)) { _, method, args ->
            if (method.name == "onDeviceListChanged") lists += (args[0] as List<*>).map { (it as DeviceAddressKey).name }
            null
        } as AppSettingsStore.DropCallback)
        manager.startDiscovery()
        val tool = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:AA:CC").also { shadowOf(it).setName("Bosch GLM 50 C") }
        repeat(2) { manager.onReceive(app, Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, tool)) }
        assertEquals(listOf(listOf("Bosch GLM 50 C")), lists)
    }
}
