package com.bosch.ptmt.cysano.ui.fragment.bluetooth

import android.Manifest
import android.os.Looper
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.sketch.WorkspaceStart
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Job 22: in a workspace with the nearby-device permissions given, the Bluetooth icon opens the
 * tool list dialog that scans for laser measures.
 */
@RunWith(AppTestRunner::class)
class BluetoothJobTest {

    @Test
    fun workspaceBluetoothIconOpensToolList() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val sketch = WorkspaceStart.openNewWorkspace()
        val fragment = sketch.supportFragmentManager.findFragmentById(R.id.container)!!
        fragment.requireView().findViewById<android.view.View>(R.id.fl_bluetooth_connect).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        val dialog = sketch.supportFragmentManager.findFragmentByTag(BluetoothDialogListFragment::class.java.name)
        assertNotNull(dialog)
        assertTrue(dialog!!.isAdded)
    }
}
