package com.bosch.ptmt.cysano

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.bosch.mtprotocol.standin.StandInGlmTool
import com.bosch.ptmt.cysano.bluetooth.impl.BTDeviceManagerBLEImpl
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/**
 * The host's part for the Bluetooth laser measure: the phone's Bluetooth is on and the stand-in tool
 * (stubs/com/bosch/mtprotocol/standin/StandInGlmTool) sits behind Android's Bluetooth API as
 * Robolectric's shadows provide it. A BLE scan finds its advertisement (ShadowBluetoothLeScanner) while
 * no central is connected; a
 * GATT connection to its address (ShadowBluetoothDevice's connection interceptor) comes up a moment
 * later, discovers the tool's GATT table, and carries the app's writes to the tool and the tool's
 * notifications to the app's callback (ShadowBluetoothGatt), as the platform's Bluetooth stack does;
 * a tool in pairing mode is bonded when the link comes up.
 */
object StandInToolHost {
    const val ADDRESS = "C4:64:E3:00:12:34"
    private const val ADVERTISING_INTERVAL_MS = 1000L

    /** The tool nearby in this test (an EDC tool with the MirX2 module, "GLM 50-27 C x1234"). */
    lateinit var tool: StandInGlmTool
        private set

    fun setUp(app: Application) {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        tool = StandInGlmTool(false)
        val device = adapter.getRemoteDevice(ADDRESS)
        shadowOf(device).setGattConnectionInterceptor { gatt -> GattLink(gatt, tool).open() }
        // A scan that starts sees the advertisement at once, and then again each second while the
        // tool waits for a connection, as a running scan keeps reporting an advertising tool.
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        fun advertisement() = ScanResult(device, ScanRecord.parseFromBytes(tool.scanRecord()), -55, SystemClock.elapsedRealtimeNanos())
        scanner.addScanResult(advertisement())
        val main = Handler(Looper.getMainLooper())
        main.postDelayed(object : Runnable {
            override fun run() {
                if (!tool.isConnected) {
                    scanner.scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement()) }
                }
                main.postDelayed(this, ADVERTISING_INTERVAL_MS)
            }
        }, ADVERTISING_INTERVAL_MS)
    }

    /**
     * The end of the app's process: its Bluetooth manager is a process-wide singleton, which under
     * Robolectric would outlive the test (with the connection, scanner and listeners of this test's
     * app), so the next test's app makes its own.
     */
    fun tearDown() {
        BTDeviceManagerBLEImpl.instance?.disconnect()
        BTDeviceManagerBLEImpl.instance = null
    }

    /**
     * One central's GATT link to the tool: the tool's table behind a shadow BluetoothGatt whose
     * callback is the app's. Notifications reach the app only for characteristics it subscribed to
     * (client configuration descriptor written).
     */
    private class GattLink(private val gatt: BluetoothGatt, private val tool: StandInGlmTool) : StandInGlmTool.Central {
        private val shadow = shadowOf(gatt)
        private val app: BluetoothGattCallback = shadow.gattCallback
        private val subscribed = HashSet<UUID>()
        private var up = false

        fun open() {
            tool.gattServices().forEach { service ->
                shadow.addDiscoverableService(service)
                service.characteristics.forEach { shadow.allowCharacteristicNotification(it) }
            }
            shadow.gattCallback = object : BluetoothGattCallback() {
                override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
                    if (newState == BluetoothProfile.STATE_DISCONNECTED && up) {
                        up = false
                        subscribed.clear()
                        tool.disconnect(this@GattLink)
                    }
                    app.onConnectionStateChange(g, status, newState)
                }

                override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = app.onServicesDiscovered(g, status)

                override fun onDescriptorWrite(g: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
                    if (descriptor.uuid == StandInGlmTool.CLIENT_CONFIG) {
                        val value = descriptor.value
                        if (value != null && value.isNotEmpty() && value[0].toInt() != 0) {
                            subscribed += descriptor.characteristic.uuid
                        } else {
                            subscribed -= descriptor.characteristic.uuid
                        }
                    }
                    app.onDescriptorWrite(g, descriptor, status)
                }

                override fun onCharacteristicWrite(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
                    val value = characteristic.value?.copyOf()
                    if (up && value != null) {
                        tool.write(this@GattLink, characteristic.uuid, value)
                    }
                    app.onCharacteristicWrite(g, characteristic, status)
                }

                // The platform (API 33+) hands reads over with their value.
                override fun onCharacteristicRead(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) =
                    app.onCharacteristicRead(g, characteristic, characteristic.value ?: ByteArray(0), status)

                override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) = app.onMtuChanged(g, mtu, status)
            }
            // The link comes up a moment later, as over the air; a tool in pairing mode is bonded then.
            Handler(Looper.getMainLooper()).post {
                if (shadow.isClosed) return@post
                up = true
                tool.connect(this)
                val device: BluetoothDevice = gatt.device
                if (tool.scanRecord().size > 9 && (tool.scanRecord()[9].toInt() and 0xC0) == 0x80) {
                    shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED)
                }
                shadow.notifyConnection(device.address)
            }
        }

        override fun notify(characteristic: UUID, value: ByteArray) {
            if (!up || characteristic !in subscribed) return
            val target = gatt.services.flatMap { it.characteristics }.firstOrNull { it.uuid == characteristic } ?: return
            target.value = value
            app.onCharacteristicChanged(gatt, target, value)
        }

        override fun drop() {
            if (up) shadow.notifyDisconnection(gatt.device.address)
        }
    }
}
