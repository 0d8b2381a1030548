/*
 * Manages one Android GATT client connection to a BLE peripheral and reports its events to a
 * single BleDeviceCallback. connectTo opens the link, and gattCallback tracks the state. Once
 * connected, gattCallback starts service discovery. After discovery it reports CONNECTED together
 * with every service/characteristic pair, and may request a connection priority one second later.
 * Reads, writes, subscriptions and MTU requests go through the shared bluetoothGatt, and their
 * results arrive later in gattCallback, which reposts them to the main thread. bleConnectionState
 * gates connecting, disconnecting, reading and writing. A callback set after events occur misses
 * them, because delivery to a null callback is skipped.
 */
package com.bosch.ptmt.fota.lib.baretool.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bosch.ptmt.fota.lib.util.Utils
import com.bosch.ptmt.fota.lib.util.log.Logger
import java.util.UUID

/**
 * config can be swapped through setConfig; only its connectionPriority is read, at
 * service-discovery time.
 */
internal class MirX2Device(
  private val context: Context,
  private var config: BleDeviceConfig = BleDeviceConfig()
) : BleDevice {
  companion object {
    var TAG = MirX2Device::class.simpleName.toString()
  }

  /**
   * The only GATT client. It is null before the first connectTo and after a disconnect event, so
   * every operation null-checks it and becomes a no-op while it is null.
   */
  private var bluetoothGatt: BluetoothGatt? = null
  /**
   * Written by connectTo, by onConnectionStateChange and by onServicesDiscovered; read, write and
   * connect decisions depend on it.
   */
  private var bleConnectionState: BleConnectionState = BleConnectionState.DISCONNECTED
  /**
   * Used only for the connect-duration log: a link that comes up 2500 ms after connectTo logs
   * "after 2.5 seconds".
   */
  private var connectTimestamp: Long = 0
  private var manager: BluetoothManager? = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
  private var adapter: BluetoothAdapter? = manager?.adapter
  /**
   * Bound to the main looper, so listener events are delivered on the main thread in the order
   * they were posted.
   */
  private val gattCallbackHandler: Handler = Handler(Looper.getMainLooper())
  private var bleDeviceCallback: BleDeviceCallback? = null

  override fun setBleDeviceCallback(callback: BleDeviceCallback) {
    bleDeviceCallback = callback
  }

  /**
   * A second request while CONNECTING or CONNECTED is ignored. If no adapter is present, the
   * device is null and nothing happens. getRemoteDevice throws for an address that is not a valid
   * Bluetooth address.
   */
  override fun connectTo(connectionIdentifier: ConnectionIdentifier) {
    Logger.d(TAG, "Peripheral.Connect.Request: ${connectionIdentifier.deviceAddress}")
    connectTimestamp = System.currentTimeMillis()

    manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    adapter = manager?.adapter
    val device = adapter?.getRemoteDevice(connectionIdentifier.deviceAddress)
    device?.let {
      if (bleConnectionState == BleConnectionState.CONNECTING || bleConnectionState == BleConnectionState.CONNECTED) {
        return@let
      }
      // Closes any leftover client first, so this object never holds two GATT clients at once.
      resetGatt()
      // autoConnect is true, so the framework waits for the peripheral to become available instead
      // of making a single direct attempt.
      bluetoothGatt = it.connectGatt(
        context, true,
        gattCallback, BluetoothDevice.TRANSPORT_LE
      )
      bleConnectionState = BleConnectionState.CONNECTING
    }
  }

  /**
   * Closes the client and clears the reference; operations stay no-ops until the next connectTo.
   */
  private fun resetGatt() {
    bluetoothGatt?.let {
      it.close()
    }
    bluetoothGatt = null
  }

  /**
   * Posts the listener call to gattCallbackHandler, so it runs on the main thread in order with
   * other events; if no listener is set, it does nothing.
   */
  private fun notifyConnectionStateChanged(
    newState: BleConnectionState,
    status: Int
  ) {
    gattCallbackHandler.post {
      bleDeviceCallback?.onConnectionStateChanged(newState, status)
    }
  }

  /**
   * Pairs the owning service UUID with the characteristic UUID, so identical characteristic UUIDs
   * in different services stay distinct.
   */
  private fun mapGattCharacteristicToFQCharacteristic(characteristic: BluetoothGattCharacteristic): FQCharacteristic =
    FQCharacteristic(characteristic.service.uuid, characteristic.uuid)

  private val gattCallback = object : BluetoothGattCallback() {
    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
      when (newState) {
        // Closing the client here means a later connectTo always builds a fresh one; the framework
        // status is passed through unchanged.
        BluetoothProfile.STATE_DISCONNECTED -> {
          bleConnectionState = BleConnectionState.DISCONNECTED
          Logger.i(TAG, "Peripheral.Disconnected: ${gatt.device.address}")
          resetGatt()
          notifyConnectionStateChanged(bleConnectionState, status)
        }
        BluetoothProfile.STATE_CONNECTING -> {
          bleConnectionState = BleConnectionState.CONNECTING
          Logger.d(TAG, "Peripheral.Connecting: ${gatt.device.address}")
          notifyConnectionStateChanged(bleConnectionState, status)
        }
        // The state becomes CONNECTED, but the listener is not told until onServicesDiscovered, so
        // listeners see CONNECTED only once characteristics are known.
        BluetoothProfile.STATE_CONNECTED -> {
          bleConnectionState = BleConnectionState.CONNECTED
          val timestampNow = System.currentTimeMillis()
          val duration = timestampNow - connectTimestamp
          Logger.i(
            TAG,
            "Peripheral.Connected: ${gatt.device.address} after ${duration / 1000.0} seconds"
          )
          // The results arrive asynchronously in onServicesDiscovered.
          gatt.discoverServices()
        }
        else -> return
      }
    }

    // This overload receives the value as a parameter and forwards the result whether or not the
    // read succeeded.
    override fun onCharacteristicRead(
      gatt: BluetoothGatt,
      characteristic: BluetoothGattCharacteristic,
      data: ByteArray,
      status: Int
    ) {
      val fqCharacteristic = mapGattCharacteristicToFQCharacteristic(characteristic)
      val isSuccess = status == BluetoothGatt.GATT_SUCCESS
      Logger.d(
        TAG,
        "onCharacteristicRead: value=${Utils.byteToHexString(data)} | success=$isSuccess | char=${characteristic.uuid}"
      )
      gattCallbackHandler.post {
        bleDeviceCallback?.onCharacteristicRead(
          fqCharacteristic,
          data,
          isSuccess
        )
      }
    }

    // This overload takes the value from the characteristic. Only successful reads reach the
    // listener; a failed read is logged and the listener receives no callback for it.
    @Deprecated("Deprecated in Java")
    override fun onCharacteristicRead(
      gatt: BluetoothGatt,
      characteristic: BluetoothGattCharacteristic,
      status: Int
    ) {
      characteristic.let { char ->
        val fqCharacteristic = mapGattCharacteristicToFQCharacteristic(char)
        val value = char.value
        val isSuccess = status == BluetoothGatt.GATT_SUCCESS
        Logger.d(
          TAG,
          "onCharacteristicRead: value=${Utils.byteToHexString(value)} | success=$isSuccess | char=${char.uuid}"
        )
        if (isSuccess) {
          gattCallbackHandler.post {
            bleDeviceCallback?.onCharacteristicRead(
              fqCharacteristic,
              value!!,
              isSuccess
            )
          }
          return@let
        }
        Logger.e(TAG, "Characteristic.Read.Error: status=$status | data=$value")
      }
    }

    // Confirms a write queued by writeToCharacteristic; success and failure are both forwarded.
    override fun onCharacteristicWrite(
      gatt: BluetoothGatt,
      characteristic: BluetoothGattCharacteristic,
      status: Int
    ) {
      val fqCharacteristic = mapGattCharacteristicToFQCharacteristic(characteristic)
      val isSuccess = status == BluetoothGatt.GATT_SUCCESS
      Logger.d(TAG, "onCharacteristicWrite: success=$isSuccess | char=${characteristic.uuid}")
      if (!isSuccess) Logger.e(TAG, "Characteristic.Write.Error: status=$status")
      gattCallbackHandler.post {
        bleDeviceCallback?.onCharacteristicWrite(
          fqCharacteristic,
          isSuccess
        )
      }
    }

    // Notification payloads, enabled through subscribeToCharacteristic, are forwarded with their
    // service/characteristic pair.
    override fun onCharacteristicChanged(
      gatt: BluetoothGatt,
      characteristic: BluetoothGattCharacteristic,
      data: ByteArray
    ) {
      Logger.d(
        TAG,
        "onCharacteristicChanged: data=${Utils.byteToHexString(data)} | char=${characteristic.uuid}"
      )
      val fqCharacteristic = mapGattCharacteristicToFQCharacteristic(characteristic)
      gattCallbackHandler.post {
        bleDeviceCallback?.onCharacteristicChanged(fqCharacteristic, data)
      }
    }

    // This overload takes the payload from characteristic.value instead of a parameter.
    @Deprecated("Deprecated in Java")
    override fun onCharacteristicChanged(
      gatt: BluetoothGatt,
      characteristic: BluetoothGattCharacteristic
    ) {
      val data = characteristic.value
      Logger.d(TAG, "onCharacteristicChanged: data=${Utils.byteToHexString(data)} | char=${characteristic.uuid}")
      val fqCharacteristic = mapGattCharacteristicToFQCharacteristic(characteristic)
      gattCallbackHandler.post {
        bleDeviceCallback?.onCharacteristicChanged(fqCharacteristic, data!!)
      }
    }

    // Result of updateMtu. The listener gets the size the framework reports along with the success
    // flag.
    override fun onMtuChanged(gatt: BluetoothGatt, mtuSize: Int, status: Int) {
      val isSuccess = status == BluetoothGatt.GATT_SUCCESS
      gattCallbackHandler.post {
        bleDeviceCallback?.onMtuChanged(
          mtuSize,
          isSuccess
        )
      }
    }

    // Walks the stored bluetoothGatt rather than the gatt parameter. For example, services holding
    // 3 and 2 characteristics yield 5 entries; with no stored client the list is empty. The state
    // becomes CONNECTED and the status is forwarded whatever its value.
    @SuppressLint("MissingPermission")
    override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
      val discoveredFQChars = mutableListOf<FQCharacteristic>()
      bluetoothGatt?.let {
        it.services.forEach { service ->
          val serviceUUID = service.uuid
          val serviceCharCount = service.characteristics.size
          Logger.d(TAG, "Services.Discovered: $serviceUUID containing $serviceCharCount characteristics.")
          service.characteristics.forEach { char ->
            discoveredFQChars.add(FQCharacteristic(service.uuid, char.uuid))
          }
        }
      }
      bleConnectionState = BleConnectionState.CONNECTED

      // Both calls share one runnable, so the listener always gets the state change before the
      // discovery list.
      gattCallbackHandler.post {
        bleDeviceCallback?.onConnectionStateChanged(BleConnectionState.CONNECTED, status)
        bleDeviceCallback?.onServiceAndCharacteristicsDiscoveryFinished(
          discoveredFQChars
        )
      }

      // The condition uses the config at discovery time, while the delayed block reads config
      // again after 1000 ms. A setConfig to DEFAULT in between therefore requests BALANCED.
      if (config.connectionPriority != ConnectionPriority.DEFAULT) {
        gattCallbackHandler.postDelayed({
          Logger.d(
            TAG,
            "Services.Discovered.ConnectionPriority.Request: ${config.connectionPriority}"
          )
          requestConnectionPriority(config.connectionPriority)
        }, 1000)
      }
    }

    // The result is reported against the descriptor's owning characteristic, matching the pair
    // used by subscribeToCharacteristic.
    override fun onDescriptorWrite(
      gatt: BluetoothGatt?,
      descriptor: BluetoothGattDescriptor?,
      status: Int
    ) {
      descriptor?.let { desc ->
        val fqCharacteristic = FQCharacteristic(desc.characteristic.service.uuid, desc.characteristic.uuid)
        val isSuccess = status == BluetoothGatt.GATT_SUCCESS
        gattCallbackHandler.post {
          bleDeviceCallback?.onDescriptorWrite(
            fqCharacteristic,
            isSuccess
          )
        }
      }
    }

    // Hidden framework callback; invoked by the system on connection parameter updates
    override fun onConnectionUpdated(
      gatt: BluetoothGatt,
      interval: Int,
      latency: Int,
      timeout: Int,
      status: Int
    ) {
      // Only logs; nothing is forwarded to the listener.
      Logger.d(TAG, "onConnectionUpdated: interval=$interval | latency=$latency | timeout=$timeout | status=$status")
    }
  }

  /**
   * Only acts while CONNECTING or CONNECTED. The outcome arrives as STATE_DISCONNECTED in
   * onConnectionStateChange, which closes the client.
   */
  override fun disconnect() {
    Logger.d(TAG, "Peripheral.Disconnect.Request")
    if (bleConnectionState == BleConnectionState.CONNECTING
      || bleConnectionState == BleConnectionState.CONNECTED
    )
      bluetoothGatt?.disconnect()
  }

  /**
   * Matches by UUID across all services, so every matching characteristic is subscribed. There is
   * no connection-state check; with no client, nothing happens.
   */
  override fun subscribeToCharacteristic(fqChar: FQCharacteristic) {
    bluetoothGatt?.let { gatt ->
      gatt.services.forEach { service ->
        if (service.uuid == fqChar.serviceUUID) {
          service.characteristics.forEach { characteristic ->
            if (characteristic.uuid == fqChar.characteristicUUID) {
              val success = bluetoothGatt?.setCharacteristicNotification(characteristic, true)
              Logger.d(
                TAG,
                "Characteristic.subscribeToCharacteristic.setNotification: ${characteristic.uuid} | $success"
              )
              // Client Characteristic Configuration descriptor
              val descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"))
              // The characteristic must carry the Client Characteristic Configuration descriptor;
              // otherwise the non-null assertion throws.
              writeToDescriptor(descriptor!!)
            }
          }
        }
      }
    }
  }

  /**
   * Always writes the notification value, never the indication value. On API 33+ the returned int
   * is compared with GATT_SUCCESS; older APIs return a boolean. The local result is only logged,
   * and confirmation arrives in onDescriptorWrite.
   */
  private fun writeToDescriptor(descriptor: BluetoothGattDescriptor) {
    @Suppress("DEPRECATION")
    val success =
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
        bluetoothGatt?.writeDescriptor(
          descriptor,
          BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        ) == BluetoothGatt.GATT_SUCCESS
      } else {
        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        bluetoothGatt?.writeDescriptor(descriptor) ?: false
      }
    Logger.d(TAG, "writeToDescriptor: $success")
  }

  /**
   * Uses the first service with that UUID; returns null when there is no client, service or
   * characteristic.
   */
  private fun findCharacteristic(serviceUUID: UUID, characteristicUUID: UUID): BluetoothGattCharacteristic? =
    bluetoothGatt?.getService(serviceUUID)?.getCharacteristic(characteristicUUID)

  /**
   * Returns false when not CONNECTED, when there is no client or when the characteristic is
   * missing. True means only that the write was queued; the device's answer arrives in
   * onCharacteristicWrite.
   */
  override fun writeToCharacteristic(fqChar: FQCharacteristic, data: ByteArray): Boolean {
    if (
      bleConnectionState != BleConnectionState.CONNECTED || bluetoothGatt == null
    ) return false

    val msg = "writeToCharacteristic: data=${Utils.byteToHexString(data)} | char=${fqChar.characteristicUUID}"
    Logger.d(TAG, msg)
    val char = findCharacteristic(fqChar.serviceUUID, fqChar.characteristicUUID)

    return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
      val status = char?.let {
        bluetoothGatt?.writeCharacteristic(it, data, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
      }
      // A missing characteristic leaves status null, which fails this check and is logged as an
      // error with code=null.
      if (status != BluetoothGatt.GATT_SUCCESS) {
        Logger.e(TAG, "Characteristic.Write.Error: code=$status")
        false
      } else true
    } else {
      @Suppress("DEPRECATION")
      char?.let {
        it.value = data
        val success = bluetoothGatt?.writeCharacteristic(it) ?: false
        if (!success) Logger.e(TAG, "Characteristic.Write.Error: Failed to write to characteristic!")
        success
      } ?: false
    }
  }

  /**
   * Fails silently when not connected or the characteristic is missing; the value arrives in
   * onCharacteristicRead.
   */
  override fun readFromCharacteristic(fqChar: FQCharacteristic) {
    if (
      bleConnectionState != BleConnectionState.CONNECTED || bluetoothGatt == null
    ) return

    findCharacteristic(
      fqChar.serviceUUID,
      fqChar.characteristicUUID
    )?.let {
      bluetoothGatt?.readCharacteristic(it)
    }
  }

  /**
   * There is no state check; the result arrives in onMtuChanged.
   */
  @SuppressLint("MissingPermission")
  override fun updateMtu(mtuSize: Int) {
    Logger.d(TAG, "updateMtu: $mtuSize")
    bluetoothGatt?.requestMtu(mtuSize)
  }

  override fun isConnected(): Boolean = bleConnectionState == BleConnectionState.CONNECTED

  override fun getConnectionState(): BleConnectionState = bleConnectionState

  override fun isBluetoothAvailable(): Boolean {
    val mgr = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    val adapter = mgr.adapter

    // Elvis binds tighter than &&, so this needs an enabled adapter and a non-null LE scanner; a
    // missing adapter gives false.
    return adapter?.isEnabled ?: false && adapter?.bluetoothLeScanner != null
  }

  /**
   * Returns false before discovery has populated services or when there is no client.
   */
  override fun isGattServiceAvailable(serviceUUID: UUID): Boolean {
    return bluetoothGatt?.services?.any { it.uuid == serviceUUID } ?: false
  }

  /**
   * Checks only the first service with the UUID, matching findCharacteristic.
   */
  override fun isGattCharacteristicAvailable(fqChar: FQCharacteristic): Boolean {
    return bluetoothGatt?.services?.firstOrNull {
      it.uuid == fqChar.serviceUUID
    }?.characteristics?.any {
      it.uuid == fqChar.characteristicUUID
    } ?: false
  }

  /**
   * DEFAULT maps to BALANCED. With no client, the request is dropped.
   */
  override fun requestConnectionPriority(connectionPriority: ConnectionPriority) {
    @SuppressLint("InlinedApi")
    val priority = when (connectionPriority) {
      ConnectionPriority.HIGH_THROUGHPUT -> BluetoothGatt.CONNECTION_PRIORITY_HIGH
      ConnectionPriority.LOW_POWER -> BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER
      ConnectionPriority.DEFAULT -> BluetoothGatt.CONNECTION_PRIORITY_BALANCED
    }

    Logger.d(TAG, "MirX2Device.requestConnectionPriority: $connectionPriority mapped to $priority")
    bluetoothGatt?.requestConnectionPriority(priority)
  }

  /**
   * Takes effect at the next service discovery, or within the one-second delay if discovery just
   * happened.
   */
  override fun setConfig(config: BleDeviceConfig) {
    this.config = config
  }
}
