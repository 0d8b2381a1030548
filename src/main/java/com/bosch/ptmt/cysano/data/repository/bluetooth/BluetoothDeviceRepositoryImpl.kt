/*
 * Keeps Bluetooth devices as one JSON file per MAC address in a Devices folder, converted with
 * Gson. Loading reads and parses the device's file, and saving serialises the device and
 * overwrites its file. Both wrap every exception in an Err. The folder is resolved once, when the
 * singleton is built.
 */
package com.bosch.ptmt.cysano.data.repository.bluetooth

import android.content.Context
import com.bosch.ptmt.cloudconnectionhandler.utils.FileUtil
import com.bosch.ptmt.cysano.model.device.BluetoothConnectedDevice
import com.bosch.ptmt.cysano.utils.Logger
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.Unit

@Singleton
class BluetoothDeviceRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val gson: Gson
) : BluetoothDeviceRepository {


    private var folder: File

    /**
     * The folder is resolved at construction through a static helper, so no injected field has to
     * be ready first.
     */
    init {
        folder = FileUtil.getProjectFolderWithContext(
          context,
            "Devices"
        )
    }


    override fun getBluetoothDevice(deviceMacAddress: String): Result<BluetoothConnectedDevice, Exception> =
        kotlin.runCatching {
            val file = getFile(deviceMacAddress)
            val device = gson.fromJson(
                file.readText(),
                BluetoothConnectedDevice::class.java
            )
            // The log is skipped when parsing yields no object.
            if (device != null) {
                Logger.i(
                    "Retrieved device '" + device.deviceName + "' (MAC: " +
                            deviceMacAddress + ", connected: " + device.deviceConnectedTime +
                            ") from file '" + file.name + "'"
                )
            }
            device
        }.onFailure {
            Logger.i("Device ex: " + it.message)
        }.fold({ Ok(it) }, { Err(it as Exception) })


    /**
     * Unlike a failed load, a failed save is returned without being logged.
     */
    override fun saveBluetoothDevice(bluetoothConnectedDevice: BluetoothConnectedDevice): Result<Unit, Exception> =
        kotlin.runCatching {
            val deviceJSon = gson.toJson(bluetoothConnectedDevice)
            val deviceFile = getFile(bluetoothConnectedDevice.macAddress)
            deviceFile.writeText(deviceJSon)
            Logger.i("Saved BLE device to " + deviceFile.absolutePath)
        }.fold({ Ok(Unit) }, { Err(it as Exception) })


    /**
     * A MAC such as AA:BB:CC:DD:EE:FF becomes AA:BB:CC:DD:EE:FF.json. A trailing .json is removed
     * first, so it is never doubled.
     */
    private fun getFile(deviceMacAddress: String): File =
        File(
            folder,
            String.format(
                "%s.json",
                deviceMacAddress.removeSuffix(".json")
            )
        )

}
