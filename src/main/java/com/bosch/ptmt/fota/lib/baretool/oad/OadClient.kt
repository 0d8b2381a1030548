/*
 * Runs an over-the-air image update of a BLE target, and separately reads identification data to
 * decide whether a target is supported. updateFirmware loads the image, installs a
 * BleDeviceCallback and connects. From then on every step is driven by callbacks: service
 * discovery, subscribing the three OAD characteristics one at a time, an MTU check, then a
 * command/notification exchange that ends with an enable-image command. All writes pass through
 * one FIFO queue with a single write in flight, and each write arms an 8 s response timeout. After
 * the target reboots, the client reconnects and finishes only if the running version equals the
 * image header's version.
 */
package com.bosch.ptmt.fota.lib.baretool.oad

import com.bosch.ptmt.fota.demo.DeviceInfoServiceUUID
import com.bosch.ptmt.fota.lib.FotaErrorReason
import com.bosch.ptmt.fota.lib.baretool.FotaBaretoolClient
import com.bosch.ptmt.fota.lib.baretool.FotaBaretoolState
import com.bosch.ptmt.fota.lib.baretool.FotaBaretoolStateMachine
import com.bosch.ptmt.fota.lib.baretool.ble.BleConnectionState
import com.bosch.ptmt.fota.lib.baretool.ble.BleDevice
import com.bosch.ptmt.fota.lib.baretool.ble.BleDeviceCallback
import com.bosch.ptmt.fota.lib.baretool.ble.BleDeviceConfig
import com.bosch.ptmt.fota.lib.baretool.ble.ConnectionIdentifier
import com.bosch.ptmt.fota.lib.baretool.ble.ConnectionPriority
import com.bosch.ptmt.fota.lib.baretool.ble.FQCharacteristic
import com.bosch.ptmt.fota.lib.exception.FotaError
import com.bosch.ptmt.fota.lib.exception.FotaUpdateException
import com.bosch.ptmt.fota.lib.model.ComModuleIdentifier
import com.bosch.ptmt.fota.lib.model.ComModuleUpdateContainer
import com.bosch.ptmt.fota.lib.model.DeviceInfo
import com.bosch.ptmt.fota.lib.model.Failure
import com.bosch.ptmt.fota.lib.model.FotaUpdateTarget
import com.bosch.ptmt.fota.lib.model.MirX2Module
import com.bosch.ptmt.fota.lib.model.Result
import com.bosch.ptmt.fota.lib.model.SecureConnectionMode
import com.bosch.ptmt.fota.lib.model.Success
import com.bosch.ptmt.fota.lib.util.UtilClass
import com.bosch.ptmt.fota.lib.util.Utils
import com.bosch.ptmt.fota.lib.util.log.Logger
import java.io.FileInputStream
import java.io.Serializable
import java.util.LinkedList
import java.util.Queue
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

/**
 * One instance serves one BleDevice and keeps a whole update session in its fields. updateFirmware
 * and isSupportedDevice each install their own BleDeviceCallback, so only the most recently
 * started flow receives BLE events.
 */
internal class OadClient(private val bleDevice: BleDevice) : FotaBaretoolClient, Serializable {

    /**
     * Mirror of oadStateMachine's current state, written only through setState so that getState
     * and the state listener see each change exactly once. handleDisconnected branches on this
     * mirror rather than on the machine itself.
     */
    private var state: FotaBaretoolState = FotaBaretoolState.IDLE
        private set

    /**
     * Holds the update phase. triggerStateMachineEvent fires named events on it (connecting,
     * connected, initialize, ready, sentStartCommand, imageTransferInProgress, imageCmdSent,
     * reboot, complete, error, reset), and isRebooting checks it to tell the first connection from
     * the post-reboot one.
     */
    private val oadStateMachine = FotaBaretoolStateMachine()

    /**
     * Set only by handleErrorCase and returned by getErrorReason; it stays null until the first
     * error.
     */
    private var fotaErrorReason: FotaErrorReason? = null

    // Callback to notify about firmware update status
    private var updateFirmwareCallback: ((Result<Boolean, FotaUpdateException>?, Float) -> Unit)? =
        null

    // Timer to handle BLE communication timeouts
    private var communicationTimerTask: TimerTask? = null

    // Timer to handle BLE connection timeouts
    private var bleConnectionTimer: Timer? = null

    // Flag to track if OAD characteristics have been subscribed
    private var oadCharacteristicsSubscribed = false

    // BLE Timer instance
    private var bleCommunicationTimer: Timer = Timer()

    // Queue to handle BLE write operations
    private val writeOperationQueue: Queue<OadWriteDataContainer> = LinkedList()

    // Flag to indicate ongoing write operation
    private var writeInProgress = false

    // OAD block size
    private var oadBlockSize = 0

    // Total OAD blocks
    private var oadTotalBlocks = 0

    // OAD image details
    private var oadImage: OadImage? = null

    // Updated firmware version
    private var updateFwVersion = ""

    // Flag to track if the device support check is still running
    var isDeviceSupportContinue = false

    // MTU update support
    private var acceptableMtuSizeReached = false

    /**
     * Wall-clock time at which the start command was queued; it is used only to log the transfer
     * duration once the target reports that all blocks were received.
     */
    private var imageTransferStartTime: Long = 0

    // OAD characteristics definitions
    private val oadImageControlChar =
        FQCharacteristic(OadDefinitions.OAD_SERVICE_UUID, OadDefinitions.OAD_IMAGE_CONTROL_CHAR_UUID)
    private val oadImageIdentityChar =
        FQCharacteristic(OadDefinitions.OAD_SERVICE_UUID, OadDefinitions.OAD_IMAGE_IDENTITY_CHAR_UUID)
    private val oadImageBlockChar =
        FQCharacteristic(OadDefinitions.OAD_SERVICE_UUID, OadDefinitions.OAD_IMAGE_BLOCK_CHAR_UUID)

    /**
     * List order sets subscription order: control, then identity, then block.
     * handleOnDescriptorWrite relies on the block characteristic coming last, because any
     * descriptor write that is neither control nor identity is taken as the end of subscribing.
     */
    private val oadCharacteristics =
        listOf(oadImageControlChar, oadImageIdentityChar, oadImageBlockChar)
    /**
     * Pending subscriptions. processSubscribeCharacteristics pops one per descriptor-write
     * callback, so only one subscription request is outstanding at a time.
     */
    private val oadCharacteristicsSubscribeQueue: Queue<FQCharacteristic> = LinkedList()

    companion object {
        var TAG = OadClient::class.simpleName.toString()
        // The MTU is requested only when the reported size is below ACCEPTABLE_MTU_SIZE. Any
        // reported MTU of at least 200 counts as enough, even if the request did not reach 255.
        const val REQUESTED_MTU_SIZE = 255
        const val ACCEPTABLE_MTU_SIZE = 200
    }

    /**
     * True only during the second connection, after the enable-image response moved the machine to
     * FOTA_TARGET_REBOOTING. The discovery, MTU, descriptor and version callbacks branch on it.
     */
    private fun isRebooting(): Boolean {
        return oadStateMachine.isInState(FotaBaretoolState.FOTA_TARGET_REBOOTING)
    }

    /**
     * Update the firmware in ComModule
     */
    override suspend fun updateFirmware(
        comModuleUpdateContainer: ComModuleUpdateContainer,
        callback: ((Result<Boolean, FotaUpdateException>?, Float) -> Unit)?
    ) {
        // Stored so that paths without a callback parameter can still report errors: write
        // failures, block size errors and the response timer armed in writeCharacteristic.
        updateFirmwareCallback = callback
        // The whole image is read into memory before any BLE work. If the file cannot be opened,
        // FileInputStream throws here, and no callback or connection is set up.
        initializeOadImage(comModuleUpdateContainer)

        // Replaces whatever callback bleDevice held, including one installed by isSupportedDevice.
        bleDevice.setBleDeviceCallback(object : BleDeviceCallback {
            override fun onConnectionStateChanged(newState: BleConnectionState, status: Int) {
                when (newState) {
                    BleConnectionState.CONNECTED -> {
                        Logger.d(TAG, "Oad.BleDevice.Connected")
                        // The connect succeeded, so the 15 s connect timer set by
                        // establishConnection or handleDisconnected must not fire.
                        cancelConnectionTimer()
                    }

                    BleConnectionState.DISCONNECTED -> {
                        Logger.d(TAG, "Oad.BleDevice.Disconnected")
                        // Both timers are stopped before the disconnect is interpreted, so a
                        // pending timeout cannot report a second outcome afterwards.
                        cancelConnectionTimer()
                        cancelCommunicationTimer()
                        // What a disconnect means depends on the phase: a failure mid-update, a
                        // reconnect during reboot, or success after completion.
                        handleDisconnected(comModuleUpdateContainer.comModuleIdentifier, callback)
                    }

                    BleConnectionState.CONNECTING -> {
                        Logger.d(TAG, "Oad.BleDevice.Connecting")
                    }

                    BleConnectionState.CONNECTION_TIMEOUT -> {
                        Logger.d(TAG, "Oad.BleDevice.ConnectionTimeout")
                    }

                    else -> {}
                }
            }

            override fun onCharacteristicRead(
                fqChar: FQCharacteristic,
                data: ByteArray,
                success: Boolean
            ) {}

            override fun onCharacteristicChanged(fqChar: FQCharacteristic, data: ByteArray) {
                handleCharacteristicChanged(fqChar, data, callback)
            }

            // Only the success flag matters. The written characteristic is not checked because
            // just one write is ever in flight.
            override fun onCharacteristicWrite(fqChar: FQCharacteristic, success: Boolean) {
                handleCharacteristicWrite(success, callback)
            }

            override fun onDescriptorWrite(fqChar: FQCharacteristic, status: Boolean) {
                Logger.d(TAG, "Oad.onDescriptorWrite: ${fqChar.characteristicUUID} | oadState=${oadStateMachine.currentState.value}")
                handleOnDescriptorWrite(fqChar)
            }

            override fun onServiceAndCharacteristicsDiscoveryFinished(fqChars: List<FQCharacteristic>) {
                Logger.d(TAG,"Oad.BleDevice.onServiceAndCharacteristicsDiscoveryFinished: ${fqChars.size} characteristics discovered")

                // After the reboot, only the control characteristic is subscribed. Its descriptor
                // write then triggers the version request used for verification.
                if (isRebooting()) {
                    Logger.d(TAG,"Oad.BleDevice.Rebooted: ${comModuleUpdateContainer.comModuleIdentifier}")
                    subscribeOadControlCharacteristic()
                } else {
                    // Moves the machine to the connected phase and reports progress 0 with a null
                    // result before the characteristics are checked.
                    triggerStateMachineEvent("connected")
                    callback?.invoke(null, 0.0F)

                    // Verify if required characteristics are available
                    oadCharacteristics.forEach { requiredCharacteristic ->
                        if (!fqChars.contains(requiredCharacteristic)) {
                            // All three OAD characteristics must be present. The first missing one
                            // ends the update with REQUIRED_OAD_CHARACTERISTICS_NOT_FOUND and
                            // returns from the callback before anything is subscribed.
                            handleErrorCase(FotaErrorReason.REQUIRED_OAD_CHARACTERISTICS_NOT_FOUND, callback)
                            return
                        }
                    }

                    // Queues all three characteristics and subscribes the first. Each following
                    // subscription is started from handleOnDescriptorWrite when the previous
                    // descriptor write completes.
                    oadCharacteristicsSubscribeQueue.addAll(oadCharacteristics)
                    processSubscribeCharacteristics()
                }
            }

            override fun onMtuChanged(mtuSize: Int, success: Boolean) {
                Logger.d(TAG, "Oad.onMtuChanged: MTU=$mtuSize | Success=$success")
                // Set from the reported size even when success is false. Example: 247 sets it true
                // and 185 sets it false.
                acceptableMtuSizeReached = mtuSize >= ACCEPTABLE_MTU_SIZE
                // After the reboot, initialization must not start again, so MTU changes are
                // ignored.
                if (isRebooting()) {
                    Logger.d(TAG, "Oad.onMtuChanged: MTU updated after reboot -> ignored!")
                    return
                }

                // The MTU change and the end of subscribing may arrive in either order, and
                // whichever comes last starts oadInitialization. If the MTU arrives first,
                // handleOnDescriptorWrite sees acceptableMtuSizeReached and starts it instead.
                if (!oadCharacteristicsSubscribed) {
                    Logger.d(TAG, "Oad.onMtuChanged: MTU change received before characteristics subscribed")
                    return
                }
                oadInitialization()
            }

        })

        // Attempt to establish BLE connection if Bluetooth available
        if (bleDevice.isBluetoothAvailable()) {
            // A connection is started only when Bluetooth is available. Otherwise the update ends
            // at once with BLUETOOTH_PERMISSION_ERROR, and the device is not touched.
            establishConnection(comModuleUpdateContainer.comModuleIdentifier, callback)
        } else {
            handleErrorCase(FotaErrorReason.BLUETOOTH_PERMISSION_ERROR, callback)
        }
    }

    /**
     * Callback function to send FotaBaretoolState during Firmware Update
     */
    private var fotaBaretoolStateCallback: ((FotaBaretoolState) -> Unit)? = null

    /**
     * Only one listener is kept. A new call replaces the previous one, and null removes it.
     */
    override fun addOnFotaBaretoolStateChangedCallback(callback: ((FotaBaretoolState) -> Unit)?) {
        fotaBaretoolStateCallback = callback
    }

    /**
     * Get the current Baretool Client state
     */
    override fun getState(): FotaBaretoolState {
        return state
    }

    /**
     * Resets the FOTA OAD Client state.
     */
    override fun reset() {
        // Clears per-session image, transfer and write data so the next updateFirmware starts
        // fresh, then fires reset so the mirrored state follows the machine.
        writeOperationQueue.clear()
        oadCharacteristicsSubscribeQueue.clear()
        oadCharacteristicsSubscribed = false
        acceptableMtuSizeReached = false
        writeInProgress = false
        oadImage = null
        oadBlockSize = 0
        oadTotalBlocks = 0
        updateFwVersion = ""
        imageTransferStartTime = 0
        triggerStateMachineEvent("reset")
    }

    /**
     * Cancel any ongoing operations
     */
    override fun cancel() {
        // Only disconnects. The resulting DISCONNECTED callback decides what is reported, for
        // example DEVICE_DISCONNECTED_DURING_FW_UPLOAD while the transfer is running.
        bleDevice.disconnect()
    }

    /**
     * Get any Baretool Client error reason
     */
    override fun getErrorReason(): FotaErrorReason? {
        return fotaErrorReason
    }

    /**
     * Set Update Baretool Client state
     */
    private fun setState(newState: FotaBaretoolState) {
        // Firing an event that leaves the state unchanged calls no listener, so repeated events
        // such as imageTransferInProgress are reported once.
        if (this.state != newState) {
            Logger.i(TAG, "Oad.StateMachine.Update: ${this.state} -> $newState")
            this.state = newState
            fotaBaretoolStateCallback?.invoke(newState)
        }
    }

    /**
     * Establish connection to OAD ComModule
     */
    private fun establishConnection(
        comModuleIdentifier: String,
        callback: ((Result<Boolean, FotaUpdateException>?, Float) -> Unit)?
    ) {
        triggerStateMachineEvent("connecting")
        callback?.invoke(null, 0.0F)
        // The event is fired first, and the connection is made only if the machine actually ended
        // in FOTA_TARGET_CONNECTING.
        if (oadStateMachine.isInState(FotaBaretoolState.FOTA_TARGET_CONNECTING)) {
            // High-throughput priority is requested for the transfer connection. The post-reboot
            // reconnect in handleDisconnected uses DEFAULT instead.
            bleDevice.setConfig(BleDeviceConfig(ConnectionPriority.HIGH_THROUGHPUT))
            bleDevice.connectTo(ConnectionIdentifier(comModuleIdentifier))
            // If the device is still not connected after 15 s, the update fails with
            // DEVICE_NOT_CONNECTABLE. The CONNECTED callback cancels this timer.
            setConnectionTimer(FotaErrorReason.DEVICE_NOT_CONNECTABLE,callback)
        }
    }

    /**
     * Initialize OAD image from firmware file
     */
    private fun initializeOadImage(comModuleUpdateContainer: ComModuleUpdateContainer) {
        val bytes = FileInputStream(comModuleUpdateContainer.imageFile.toFile()).use { it.readBytes() }
        val image = OadImage(bytes)
        oadImage = image
        // Version string taken from the image header. After the reboot, the version reported by
        // the target must equal it exactly for the update to count as complete.
        updateFwVersion = image.header.debugGetPrintableSoftwareVersion()
        Logger.d(TAG, image.header.printableHeader)
    }

    /**
     * Handle disconnection events during the OAD update process.
     */
    private fun handleDisconnected(
        comModuleIdentifier: String,
        callback: ((Result<Boolean, FotaUpdateException>?, Float) -> Unit)?
    ) {
        Logger.d(TAG, "Oad.Disconnected.Reason: ${state.name}")
        // Any phase from connected through enable-image-sent counts as a broken upload. Connecting
        // and idle produce no report, and the error state stays silent so a failure is not
        // reported twice.
        when (state) {
            FotaBaretoolState.FOTA_TARGET_CONNECTED,
            FotaBaretoolState.FOTA_TARGET_INITIALIZING,
            FotaBaretoolState.FOTA_TARGET_READY,
            FotaBaretoolState.FOTA_TARGET_SENT_START_COMMAND,
            FotaBaretoolState.FOTA_TARGET_IMAGE_TRANSFER_IN_PROGRESS,
            FotaBaretoolState.FOTA_TARGET_ENABLE_IMAGE_CMD_SENT -> {
                handleErrorCase(FotaErrorReason.DEVICE_DISCONNECTED_DURING_FW_UPLOAD, callback)
            }
            FotaBaretoolState.FOTA_TARGET_CONNECTING, FotaBaretoolState.IDLE -> {}
            FotaBaretoolState.FOTA_TARGET_REBOOTING -> {
                // The transfer is done, so progress is reported as 100 before reconnecting.
                callback?.invoke(null, 100.0F)
                // The target disconnects to reboot into the new image, so reconnect to verify it
                bleDevice.setConfig(BleDeviceConfig(ConnectionPriority.DEFAULT))
                bleDevice.connectTo(ConnectionIdentifier(comModuleIdentifier))
                if (bleConnectionTimer === null) {
                    setConnectionTimer(FotaErrorReason.RECONNECT_TIMEOUT_AFTER_REBOOT,callback)
                }
            }
            // Reached when the disconnect requested after a matching version check arrives.
            // Success(true) is reported only here.
            FotaBaretoolState.FOTA_COMPLETE -> {
                callback?.invoke(Success(true), 100.0F)
            }
            FotaBaretoolState.FOTA_BARETOOL_ERROR -> {}
        }
    }

    /**
     * Handle RECEIVED CHAR NOTIFICATION
     */
    private fun handleCharacteristicChanged(
        fqChar: FQCharacteristic,
        data: ByteArray,
        callback: ((Result<Boolean, FotaUpdateException>?, Float) -> Unit)?
    ) {
        // Any notification counts as the reply to the last write, so the 8 s response timer is
        // cancelled before the payload is examined.
        cancelCommunicationTimer()

        // An empty notification has no command byte to dispatch on, so it aborts the update.
        if (data.isEmpty()) {
            Logger.e(TAG, "Oad.handleCharacteristicChanged: Empty data!")
            handleErrorCase(FotaErrorReason.UNKNOWN_ERROR, callback)
            return
        }

        // Byte 0 is the code the target answers with. Its meaning depends on which characteristic
        // sent it.
        val status = data[0]
        when {
            fqChar.characteristicUUID == OadDefinitions.OAD_IMAGE_CONTROL_CHAR_UUID -> {
                // Control notifications echo the command code: 1 for block size, 7 for software
                // version, 18 for a block request, 4 for enable image. Any other code aborts.
                when (status) {
                    // Block size response
                    OadDefinitions.CMD_GET_BLOCK_SIZE -> {
                        handleBlockSizeResponse(data, fqChar)
                    }

                    // Software version response
                    OadDefinitions.CMD_GET_SOFTWARE_VERSION -> {
                        handleSoftwareVersionResponse(data, callback)
                    }

                    // Image block write response
                    OadDefinitions.CMD_IMG_BLOCK_WRITE -> {
                        handleImageBlockWriteResponse(data, callback)
                    }

                    // Enable image response
                    OadDefinitions.CMD_ENABLE_IMAGE -> {
                        handleEnableImageResponse(data, callback)
                    }

                    else -> {
                        Logger.e(TAG, "Oad.ImageControlChar: Unexpected command received")
                        handleErrorCase(FotaErrorReason.UNKNOWN_ERROR, callback)
                    }
                }
            }

            // The identity characteristic answers the header write with a status byte in which
            // 0x00 means accepted.
            fqChar.characteristicUUID == OadDefinitions.OAD_IMAGE_IDENTITY_CHAR_UUID -> {
                if (status == OadDefinitions.OAD_STATUS_SUCCESS) {
                    handleSendHeaderResponse()
                } else {
                    Logger.e(TAG, "Oad.ImageHeader: Header was rejected")
                    handleErrorCase(FotaErrorReason.FW_UPDATE_IMAGE_REJECTED, callback)
                }
            }
        }
    }

    /**
     * A write confirmation frees the single in-flight slot and starts the next queued write. It
     * does not cancel the response timer, which waits for the target's notification instead. A
     * failed write aborts the update.
     */
    private fun handleCharacteristicWrite(
        success: Boolean,
        callback: ((Result<Boolean, FotaUpdateException>?, Float) -> Unit)?
    ) {
        synchronized(this) {
            if (success) {
                writeInProgress = false
                processNextWriteOperation()
            } else {
                Logger.e(TAG, "Oad.Characteristic.Write.Error: Write Characteristic Failed")
                handleErrorCase(FotaErrorReason.UNKNOWN_ERROR, callback)
            }
        }
    }

    /**
     * Add to FIFO ImageControlWrite Queue
     */
    private fun enqueueWriteOperation(fqCharacteristic: FQCharacteristic, data: ByteArray) {
        // Appending and then trying to send under the same lock keeps the queue FIFO. If a write
        // is in flight, the item waits until handleCharacteristicWrite drains it.
        synchronized(this) {
            writeOperationQueue.add(OadWriteDataContainer(fqCharacteristic, data))
            processNextWriteOperation()
        }
    }

    /**
     * Write Next Data Block in ImageControlWriteQueue
     */
    private fun processNextWriteOperation() {
        synchronized(this) {
            // At most one write is outstanding. writeInProgress is set in writeCharacteristic and
            // cleared only on a successful write callback.
            if (writeOperationQueue.isNotEmpty() && !writeInProgress) {
                val writeOperationData = writeOperationQueue.poll()
                writeOperationData?.let {
                    writeCharacteristic(it.fqCharacteristic, it.data)
                }
            }
        }
    }

    /**
     * Arm timeout for the OAD target's response
     */
    private fun scheduleCommunicationTimer(callback: ((Result<Boolean, FotaUpdateException>?, Float) -> Unit)?) {
        // Any previous timeout is cancelled so that only the newest write's deadline is active.
        communicationTimerTask?.cancel()
        val task = object : TimerTask() {
            override fun run() {
                Logger.e(
                    TAG,
                    "Oad.WriteResponse.Error: No response received from OAD target in time."
                )
                cancelCommunicationTimer()
                handleErrorCase(FotaErrorReason.BLE_COMMUNICATION_TIMEOUT, callback)
            }
        }
        communicationTimerTask = task
        // The target has 8 s from each write to send a notification, otherwise the update ends
        // with BLE_COMMUNICATION_TIMEOUT. java.util.Timer runs the task on its own background
        // thread, so the error callback is invoked from there.
        bleCommunicationTimer.schedule(task, 8000L)
    }

    /**
     * Cancel the response timeout
     */
    private fun cancelCommunicationTimer() {
        communicationTimerTask?.cancel()
        communicationTimerTask = null
    }

    /**
     * Handle Descriptor Write
     */
    private fun handleOnDescriptorWrite(fqChar: FQCharacteristic) {
        Logger.d(TAG, "Oad.onDescriptorWrite: ${fqChar.characteristicUUID} | oadState=" +
                    "${oadStateMachine.currentState.value}")
        // Descriptor writes drive the subscription chain. Control and identity each start the next
        // subscription, and the remaining one (block, subscribed last) completes it.
        when {
            fqChar.characteristicUUID == OadDefinitions.OAD_IMAGE_CONTROL_CHAR_UUID -> {
                // After the reboot, only the control characteristic is subscribed. Its descriptor
                // write goes straight to the version request, skipping the block size and MTU
                // steps.
                if (isRebooting()) {
                    softwareVersionRequestCommand()
                } else {
                    processSubscribeCharacteristics()
                }
            }

            fqChar.characteristicUUID == OadDefinitions.OAD_IMAGE_IDENTITY_CHAR_UUID -> {
                processSubscribeCharacteristics()
            }

            else -> {
                // Marks subscribing as done so that a later onMtuChanged can start initialization.
                oadCharacteristicsSubscribed = true
                // Example: if the link already reported an MTU of 247, initialization starts now.
                // With 100, an MTU of 255 is requested and onMtuChanged continues the flow.
                if (acceptableMtuSizeReached) {
                    Logger.d(TAG, "Oad.onDescriptorWrite: MTU already updated, proceeding with OAD initialization")
                    oadInitialization()
                } else {
                    Logger.d(TAG, "Oad.onDescriptorWrite: MTU not updated yet, requesting MTU update")
                    bleDevice.updateMtu(REQUESTED_MTU_SIZE)
                }
            }
        }
    }

    /**
     * Process Notification Queue
     */
    private fun processSubscribeCharacteristics() {
        // An empty queue does nothing, which happens once the last subscription has been
        // requested.
        if (oadCharacteristicsSubscribeQueue.isNotEmpty()) {
            val nextSubscribeCharacteristic = oadCharacteristicsSubscribeQueue.remove()
            bleDevice.subscribeToCharacteristic(nextSubscribeCharacteristic)
        }
    }

    /**
     * Handle OAD initialization after notifications are enabled
     */
    private fun oadInitialization() {
        // Starts the exchange by asking for the block size with command 1. The reply is handled in
        // handleBlockSizeResponse.
        triggerStateMachineEvent("initialize")
        Logger.d(TAG, "Oad.Started")
        Logger.d(
            TAG,
            "Oad.SendGetBlockSizeCmd: cmd=1")
        sendCommand(OadDefinitions.CMD_GET_BLOCK_SIZE, oadImageControlChar)
    }

    /**
     * Handle block size response from OAD target
     */
    private fun handleBlockSizeResponse(data: ByteArray, fqCharacteristic: FQCharacteristic) {
        // Reply layout: byte 0 is the command and bytes 1 and 2 are the block size. Fewer than 3
        // bytes aborts the update.
        if (data.size < 3) {
            Logger.e(TAG, "Oad.GetBlockSizeCmdResponse.Error: Response too short")
            handleErrorCase(FotaErrorReason.UNKNOWN_ERROR, updateFirmwareCallback)
            return
        }
        // Bytes are passed as (data[2], data[1]). The block size includes the 4-byte block number
        // prefix, so a value of 4 or less leaves no room for image bytes and is rejected. Example:
        // 244 gives 240 image bytes per block.
        val blockSize = Utils.buildUInt16(data[2], data[1])
        if (blockSize <= 4) {
            Logger.e(TAG, "Oad.GetBlockSizeCmdResponse.Error: Invalid block size $blockSize")
            handleErrorCase(FotaErrorReason.UNKNOWN_ERROR, updateFirmwareCallback)
            return
        }
        oadBlockSize = blockSize
        Logger.d(
            TAG,
            "Oad.GetBlockSizeCmdResponse: ${fqCharacteristic.characteristicUUID} | blockSize=${oadBlockSize}")
        // The block size is requested only on the first connection, so the version request follows
        // it here.
        softwareVersionRequestCommand()
    }

    /**
     * Request software version from OAD target
     */
    private fun softwareVersionRequestCommand() {
        Logger.d(
            TAG,
            "Oad.GetImageSwVersionCmd: ${OadDefinitions.OAD_IMAGE_CONTROL_CHAR_UUID} | cmd=7")
        sendCommand(OadDefinitions.CMD_GET_SOFTWARE_VERSION, oadImageControlChar)
    }

    /**
     * Handle software version response from OAD target
     */
    private fun handleSoftwareVersionResponse(
        data: ByteArray,
        callback: ((Result<Boolean, FotaUpdateException>?, Float) -> Unit)?
    ) {
        // The hex form of the whole reply is trimmed by extractSubstring and turned into a dotted
        // version string for comparison with updateFwVersion.
        val responseHexString = Utils.extractSubstring(Utils.byteToHexString(data))
        val curFwVersion = Utils.convertHexToDottedDecimal(responseHexString)
        Logger.d(TAG, "Oad.GetSwVersionResponse: softwareVersion=$curFwVersion")

        // The same reply has two uses: after the reboot it verifies the new image, and before the
        // reboot it leads on to sending the header.
        if (isRebooting()) {
            if (isNewFwRunningOnBaretool(curFwVersion)) {
                Logger.d(TAG, "Oad.Completed")
                // On a match, the client disconnects itself. handleDisconnected then sees
                // FOTA_COMPLETE and reports Success(true).
                triggerStateMachineEvent("complete")
                bleDevice.disconnect()
            } else {
                Logger.e(TAG, "Oad.UpdateVersionMismatch: Expected $updateFwVersion, Found $curFwVersion")
                handleErrorCase(FotaErrorReason.FOTA_UPDATE_VERSION_MISMATCH, callback)
            }
        } else {
            triggerStateMachineEvent("ready")
            oadImage?.let {
                Logger.d(
                    TAG,
                    "Oad.SendImageHeader: ${Utils.byteToHexString(it.getHeaderForImageNotify())}")
                // The header goes to the identity characteristic through the write queue. The
                // identity notification then decides whether it is accepted.
                enqueueWriteOperation(oadImageIdentityChar, it.getHeaderForImageNotify())
            }
        }
    }

    /**
     * Handle image block write response from OAD target
     */
    private fun handleImageBlockWriteResponse(
        data: ByteArray,
        callback: ((Result<Boolean, FotaUpdateException>?, Float) -> Unit)?
    ) {
        // Reply layout: byte 0 is the command, byte 1 the status, and bytes 2 to 5 the requested
        // block number. Shorter replies abort the update.
        if (data.size < 6) {
            Logger.e(TAG, "Oad.ImageBlockWriteResponse.Error: Response too short")
            handleErrorCase(FotaErrorReason.UNKNOWN_ERROR, callback)
            return
        }
        val status = data[1]
        // Bytes are passed from data[5] down to data[2]. The target names the block it wants next,
        // so the client keeps no transfer position of its own.
        val blockNumber = Utils.buildUInt32(data[5], data[4], data[3], data[2])
        Logger.d(TAG, "Oad.ImageBlockWriteResponse: status=$status | block=$blockNumber")

        when (status) {
            // Block accepted, send the requested block
            OadDefinitions.OAD_STATUS_SUCCESS -> {
                // Fired for every requested block. setState ignores repeats, so the listener hears
                // it once.
                triggerStateMachineEvent("imageTransferInProgress")
                sendDataBlock(blockNumber, callback)
            }
            // All blocks received
            OadDefinitions.OAD_STATUS_DL_COMPLETE -> {
                // Status 14 means all blocks were received. The enable-image command 4 is sent
                // next, and its reply is handled in handleEnableImageResponse.
                callback?.invoke(null, 100.0F)
                val transferDuration = System.currentTimeMillis() - imageTransferStartTime
                Logger.i(TAG, "OadClient.ImageTransfer.Complete: Completed transfer in ${transferDuration / 1000.0} seconds")
                Logger.d(
                    TAG,
                    "Oad.ImageBlockWriteResponse.SendEnableImageCmd: cmd=4")
                sendCommand(OadDefinitions.CMD_ENABLE_IMAGE, oadImageControlChar)
            }

            // Incompatible image
            OadDefinitions.OAD_STATUS_INCOMPATIBLE_IMAGE -> {
                Logger.e(TAG, "Oad.ImageBlockWriteResponse.Error: Incompatible Image received")
                handleErrorCase(FotaErrorReason.FW_UPDATE_IMAGE_REJECTED, callback)
            }

            else -> {
                Logger.e(TAG, "Oad.ImageBlockWriteResponse.Error: Unexpected status code received")
                handleErrorCase(FotaErrorReason.UNKNOWN_ERROR, callback)
            }
        }
    }

    /**
     * Trigger Send Commands for each Data Block
     */
    private fun sendDataBlock(
        blockNumber: Long,
        callback: ((Result<Boolean, FotaUpdateException>?, Float) -> Unit)?
    ) {
        // A block number outside 0 until oadTotalBlocks sends nothing. No write is queued, so no
        // response timer is armed either.
        if (blockNumber < 0 || blockNumber >= oadTotalBlocks) {
            Logger.d(TAG, "Oad.LastImageBlockWriteResponse: block=$blockNumber/${oadTotalBlocks}")
        } else {
            // Progress is the requested block's share of the total. Example: block 2 of 5 gives
            // 40%.
            val percentage = (blockNumber.toFloat() / oadTotalBlocks) * 100
            callback?.invoke(null, percentage)

            // Each block's payload is the block size minus the 4-byte block number prefix.
            var currentOadDataBlockSize = oadBlockSize - 4
            oadImage?.let { image ->
                val offset = currentOadDataBlockSize * blockNumber
                // The last block carries only the remaining bytes. Example: a 1000-byte image with
                // 240 bytes per block puts block 4 at offset 960 with 40 bytes left, so its array
                // is 44 bytes long.
                if (image.totalBytes - offset < currentOadDataBlockSize) {
                    currentOadDataBlockSize = (image.totalBytes - offset).toInt()
                }

                // 4-byte block number followed by the block payload
                val dataBytes = ByteArray(currentOadDataBlockSize + 4)
                // The block number is written byte by byte through getByteFromUInt32 into indices
                // 0 to 3, ahead of the payload.
                for (i in 0..3) {
                    dataBytes[i] = Utils.getByteFromUInt32(blockNumber, i)
                }
                System.arraycopy(
                    image.getData(
                        offset.toInt(),
                        currentOadDataBlockSize
                    ), 0, dataBytes, 4, currentOadDataBlockSize
                )

                Logger.d(TAG, "Oad.SendImageBlock: block=$blockNumber/${oadTotalBlocks} (${String.format("%d%%", percentage.toInt())})")
                enqueueWriteOperation(oadImageBlockChar, dataBytes)
            }
        }
    }

    /**
     * Handle enable image response from OAD target
     */
    private fun handleEnableImageResponse(
        data: ByteArray,
        callback: ((Result<Boolean, FotaUpdateException>?, Float) -> Unit)?
    ) {
        // The event fires before the length check, so even a short reply moves the machine on
        // before the error is raised.
        triggerStateMachineEvent("imageCmdSent")

        if (data.size < 2) {
            Logger.e(TAG, "Oad.EnableImageResponse.Error: Response too short")
            handleErrorCase(FotaErrorReason.UNKNOWN_ERROR, callback)
            return
        }
        val status = data[1]
        Logger.d(TAG, "Oad.EnableImageCmdResponse: status=$status")
        callback?.invoke(null, 100.0F)

        // Status 0 means the target accepted the image. The reboot event makes isRebooting true,
        // so the coming disconnect triggers a reconnect instead of an error.
        when (status) {
            // Image enabled, target reboots
            OadDefinitions.OAD_STATUS_SUCCESS -> {
                Logger.d(TAG, "Oad.Reboot.Initialize")
                triggerStateMachineEvent("reboot")
            }


            else -> {
                Logger.e(TAG, "Oad.EnableImageResponse.Error: Unexpected status code received")
                handleErrorCase(FotaErrorReason.UNKNOWN_ERROR, callback)
            }
        }
    }

    /**
     * Handle Header Response
     */
    private fun handleSendHeaderResponse() {
        Logger.d(TAG, "Oad.ImageHeaderResponse: Header was accepted!")

        oadImage?.apply {
            // The total block count is the image size divided by the payload size, rounded up.
            // Example: 1000 bytes with block size 244 gives 1000 / 240 = 4 with 40 bytes left
            // over, so 5 blocks.
            oadTotalBlocks = totalBytes / (oadBlockSize - 4)
            if ((totalBytes - ((oadBlockSize - 4) * oadTotalBlocks)) > 0) {
                oadTotalBlocks += 1
            }
        }

        Logger.d(
            TAG,
            "Oad.SendStartCmd: ${OadDefinitions.OAD_IMAGE_CONTROL_CHAR_UUID} | cmd=3")
        // Start command 3 leads the target to request blocks through control notifications.
        // oadTotalBlocks must be set before then because sendDataBlock checks each request against
        // it.
        sendCommand(OadDefinitions.CMD_START_PROCESS, oadImageControlChar)
        triggerStateMachineEvent("sentStartCommand")
        imageTransferStartTime = System.currentTimeMillis()
        Logger.i(TAG, "Oad.ImageTransfer.Started")
    }

    /**
     * Send command to OAD target
     */
    private fun sendCommand(command: Byte, fqChar: FQCharacteristic) {
        // Commands are single bytes and share the write queue with header and block writes, which
        // keeps all writes in order.
        enqueueWriteOperation(fqChar, byteArrayOf(command))
    }

    /**
     * Write data to characteristic
     */
    private fun writeCharacteristic(fqCharacteristic: FQCharacteristic, data: ByteArray) {
        // The slot is taken and the 8 s timer armed before writing. A false return from
        // writeToCharacteristic aborts the update right away.
        writeInProgress = true
        scheduleCommunicationTimer(updateFirmwareCallback)
        if (!bleDevice.writeToCharacteristic(fqCharacteristic, data)) {
            Logger.e(TAG, "OadClient.writeCharacteristics.Error: Write operation failed!")
            handleErrorCase(FotaErrorReason.UNKNOWN_ERROR, updateFirmwareCallback)
        }
    }

    /**
     * Error Handler
     */
    private fun handleErrorCase(
        errorReason: FotaErrorReason,
        callback: ((Result<Boolean, FotaUpdateException>?, Float) -> Unit)?
    ) {
        // Timers are stopped first so that no later timeout reports a second error. The device is
        // disconnected only if it is still connected.
        cancelCommunicationTimer()
        cancelConnectionTimer()
        if (bleDevice.isConnected()) {
            Logger.e(TAG, "OadClient.Error: Disconnecting from BleDevice")
            bleDevice.disconnect()
        }
        // The reason is stored before the error event, so a state listener that calls
        // getErrorReason during the change already sees it.
        fotaErrorReason = errorReason
        Logger.e(TAG, "OadClient.Error: ${fotaErrorReason?.description() ?: "Unknown"}")
        triggerStateMachineEvent("error")
        // The failure is delivered with progress 0.
        callback?.invoke(Failure(FotaError(errorReason, errorReason.description())), 0.0F)
    }

    private fun triggerStateMachineEvent(event: String) {
        // Every event goes through here so that the machine and the mirrored state field change
        // together.
        if (oadStateMachine.isInState(oadStateMachine.currentState.value)) {
            oadStateMachine.fireEvent(event)
            setState(oadStateMachine.currentState.value)
        }
    }

    private fun isNewFwRunningOnBaretool(curFwVersion: String): Boolean {
        // Exact string equality with the version taken from the image header; any difference in
        // formatting counts as a mismatch.
        return (curFwVersion == updateFwVersion)
    }

    private fun subscribeOadControlCharacteristic() {
        bleDevice.subscribeToCharacteristic(oadImageControlChar)
    }

    /**
     * One connect timer runs at a time, because a new call cancels the old one. After 15 s, the
     * given reason is reported only if the device is still not connected.
     */
    private fun setConnectionTimer(reason: FotaErrorReason, callback: ((Result<Boolean, FotaUpdateException>?, Float) -> Unit)?) {
        cancelConnectionTimer()
        // Each call creates a new Timer with its own thread. cancelConnectionTimer stops it.
        bleConnectionTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    cancelConnectionTimer()
                    if (!bleDevice.isConnected()) {
                        handleErrorCase(reason, callback)
                    }
                }
            }, 15000)
        }
    }

    private fun cancelConnectionTimer() {
        bleConnectionTimer?.cancel()
        bleConnectionTimer = null
    }

    /**
     * BLE Initiate connection to Tool to receive required characteristics value of Tool info
     * notify the result by callback
     * @param comModuleIdentifier : identifier and advertising data of the com module
     * @param callback : The return callback to be invoked when the status of the check is updated.
     *                   It takes a [Result] object as a parameter which indicates the status of the check.
     *                   @[Success] - [FotaUpdateTarget] object which contain information about module inside.
     *                   @[Failure] - [FotaError] object which contain reason of failure.
     */
    override fun isSupportedDevice(
        comModuleIdentifier: ComModuleIdentifier,
        callback: (Result<FotaUpdateTarget, FotaUpdateException>, Float) -> Unit
    ) {
        // These locals are captured by the callback below and filled one read at a time.
        var hardwareVersion: String? = null
        var firmwareVersion: String? = null
        var softwareRevision: String? = null
        var serialNumber: String? = null
        var modelNumber: String? = null
        var disSoftwareVersion: String? = null
        var disHardwareVersion: String? = null
        var disSoftwareRevision: String? = null
        var disModelNumber: String? = null
        var disPnpId: ByteArray? = null

        // Only targets whose manufacturer data passes isMirx2Device and advertises CONNECTABLE or
        // PAIRABLE are probed. Anything else gets FOTA_NOT_SUPPORTED at once, without connecting.
        if(isMirx2Device(comModuleIdentifier.manufacturerAdvData)){
            val secureConnectionMode = SecureConnectionMode.fromManufacturerData(comModuleIdentifier.manufacturerAdvData)
            if (secureConnectionMode == SecureConnectionMode.CONNECTABLE || secureConnectionMode == SecureConnectionMode.PAIRABLE) {
                // Stays true until a full set of values has been read. While it is true, a
                // disconnect reports DEVICE_SUPPORT_FAILED through connectionStateUpdate.
                isDeviceSupportContinue = true

                // The connect timer reports through handleErrorCase, which uses the update
                // callback type. This adapter forwards only Failure results to the support
                // callback, cast to its result type.
                setConnectionTimer(FotaErrorReason.DEVICE_NOT_CONNECTABLE){ result, _ ->
                    if ((result as? Failure<*>) != null) {
                        callback.invoke(result as Result<FotaUpdateTarget, FotaUpdateException>, 0.0F)
                    }
                }

                bleDevice.setBleDeviceCallback(object : BleDeviceCallback {
                    override fun onConnectionStateChanged(
                        newState: BleConnectionState,
                        status: Int
                    ) {
                        connectionStateUpdate(newState, callback)
                    }

                    override fun onServiceAndCharacteristicsDiscoveryFinished(fqChars: List<FQCharacteristic>) {
                    }

                    override fun onCharacteristicRead(
                        fqChar: FQCharacteristic,
                        data: ByteArray,
                        success: Boolean
                    ) {
                        // Reads are chained: each result starts the next read, so only one is
                        // outstanding. connectionStateUpdate picks the chain by the service found.
                        // The last read of each chain builds the FotaUpdateTarget, reports Success
                        // and disconnects.
                        when (fqChar.characteristicUUID) {
                            MirxInfoServiceUUID.MIRX2_INFORMATION_SERVICE_HW_VERSION -> {
                                hardwareVersion = UtilClass.convertHexToDottedDecimal(data)
                                Logger.i(TAG,"Hardware Version: $hardwareVersion")
                                readCharacteristics(
                                    MirxInfoServiceUUID.MIRX2_INFORMATION_SERVICE,
                                    MirxInfoServiceUUID.MIRX2_INFORMATION_SERVICE_FW_VERSION
                                )
                            }

                            MirxInfoServiceUUID.MIRX2_INFORMATION_SERVICE_FW_VERSION -> {
                                firmwareVersion = UtilClass.convertHexToDottedDecimal(data)
                                Logger.i(TAG,"Firmware Version: $firmwareVersion")
                                readCharacteristics(
                                    MirxInfoServiceUUID.MIRX2_INFORMATION_SERVICE,
                                    MirxInfoServiceUUID.MIRX2_INFORMATION_SERVICE_FW_REVISION
                                )
                            }

                            MirxInfoServiceUUID.MIRX2_INFORMATION_SERVICE_FW_REVISION -> {
                                softwareRevision = UtilClass.reverseHexAndConvertToDecimal(data)
                                Logger.i(TAG,"Software Revision: $softwareRevision")
                                readCharacteristics(
                                    MirxInfoServiceUUID.MIRX2_INFORMATION_SERVICE,
                                    MirxInfoServiceUUID.MIRX2_INFORMATION_SERVICE_SERIAL_NUM
                                )
                            }

                            MirxInfoServiceUUID.MIRX2_INFORMATION_SERVICE_SERIAL_NUM -> {
                                serialNumber = UtilClass.convertDataToAscii(data)
                                Logger.i(TAG,"Serial Number: $serialNumber")
                                readCharacteristics(
                                    MirxInfoServiceUUID.MIRX2_INFORMATION_SERVICE,
                                    MirxInfoServiceUUID.MIRX2_INFORMATION_SERVICE_MODEL_NUM
                                )
                            }

                            MirxInfoServiceUUID.MIRX2_INFORMATION_SERVICE_MODEL_NUM -> {
                                modelNumber = UtilClass.convertDataToAscii(data)
                                Logger.i(TAG,"Model Number =  $modelNumber")
                                val toolInfo = MirX2Module(
                                    firmwareVersion,
                                    hardwareVersion,
                                    softwareRevision,
                                    "",
                                    modelNumber,
                                    comModuleIdentifier.comModuleIdentifier
                                )
                                // Cleared before reporting, so the disconnect that follows is not
                                // turned into DEVICE_SUPPORT_FAILED.
                                isDeviceSupportContinue = false
                                // A target built from this chain carries no DeviceInfo. The
                                // device-information chain below fills the other slot instead.
                                val fotaUpdateTarget = FotaUpdateTarget(null, toolInfo)
                                callback.invoke(Success(fotaUpdateTarget), 0.0F)
                                bleDevice.disconnect()
                            }
                            DeviceInfoServiceUUID.DEVICE_INFORMATION_SERVICE_FW_VERSION -> {
                                disSoftwareVersion =
                                    UtilClass.convertHexToDottedDecimal(data)
                                Logger.i(TAG,"Firmware Version DIS= $disSoftwareVersion")
                                readCharacteristics(
                                    DeviceInfoServiceUUID.DEVICE_INFORMATION_SERVICE,
                                    DeviceInfoServiceUUID.DEVICE_INFORMATION_SERVICE_HW_VERSION
                                )

                            }

                            DeviceInfoServiceUUID.DEVICE_INFORMATION_SERVICE_HW_VERSION -> {
                                disHardwareVersion =
                                    UtilClass.convertHexToDottedDecimal(data)
                                Logger.i(TAG,"Hardware Version DIS= $disHardwareVersion")

                                readCharacteristics(
                                    DeviceInfoServiceUUID.DEVICE_INFORMATION_SERVICE,
                                    DeviceInfoServiceUUID.DEVICE_INFORMATION_SERVICE_FW_REVISION
                                )
                            }

                            DeviceInfoServiceUUID.DEVICE_INFORMATION_SERVICE_FW_REVISION -> {
                                disSoftwareRevision =
                                   UtilClass.reverseHexAndConvertToDecimal(data)
                                Logger.i(TAG,"Software Revision DIS: $disSoftwareRevision")
                                readCharacteristics(
                                    DeviceInfoServiceUUID.DEVICE_INFORMATION_SERVICE,
                                    DeviceInfoServiceUUID.DEVICE_INFORMATION_SERVICE_MODEL_NUM
                                )

                            }

                            DeviceInfoServiceUUID.DEVICE_INFORMATION_SERVICE_MODEL_NUM -> {
                                disModelNumber = UtilClass.convertDataToAscii(data)
                                Logger.i(TAG,"Model Number DIS: $disModelNumber")
                                readCharacteristics(
                                    DeviceInfoServiceUUID.DEVICE_INFORMATION_SERVICE,
                                    DeviceInfoServiceUUID.DEVICE_INFORMATION_SERVICE_PNP_ID
                                )

                            }

                            DeviceInfoServiceUUID.DEVICE_INFORMATION_SERVICE_PNP_ID -> {
                                disPnpId = data
                                Logger.i(TAG,"Pnp ID DIS: $disPnpId")

                                // Cleared before reporting, as in the other chain, so the
                                // following disconnect stays silent.
                                isDeviceSupportContinue = false
                                val deviceInfo = DeviceInfo(
                                    disSoftwareRevision,
                                    disSoftwareVersion,
                                    disHardwareVersion,
                                    disModelNumber,
                                    disPnpId!!
                                )
                                val fotaUpdateTarget = FotaUpdateTarget(deviceInfo, null)

                                callback.invoke(Success(fotaUpdateTarget), 0.0F)
                                bleDevice.disconnect()
                            }
                        }
                    }

                    override fun onCharacteristicChanged(
                        fqChar: FQCharacteristic,
                        data: ByteArray
                    ) {
                    }

                    override fun onCharacteristicWrite(fqChar: FQCharacteristic, success: Boolean) {}
                    override fun onDescriptorWrite(fqChar: FQCharacteristic, status: Boolean) {}

                    override fun onMtuChanged(mtuSize: Int, success: Boolean) {}
                })
                // Connected only once the callback is set: the link can come up before this thread
                // gets back, and a CONNECTED no one hears leaves the link open.
                bleDevice.connectTo(ConnectionIdentifier(comModuleIdentifier.comModuleIdentifier))

            } else {
                callback.invoke(
                    Failure(FotaError(FotaErrorReason.FOTA_NOT_SUPPORTED, FotaErrorReason.FOTA_NOT_SUPPORTED.description())),
                    0.0F
                )
            }
        }else{
            callback.invoke(
                Failure(FotaError(FotaErrorReason.FOTA_NOT_SUPPORTED, FotaErrorReason.FOTA_NOT_SUPPORTED.description())),
                0.0F
            )
        }
    }

    /**
     * Handles connection state for the support check. A connect cancels the 15 s timer and starts
     * the read chain.
     */
    internal fun connectionStateUpdate(
        newState: BleConnectionState,
        callback: ((Result<FotaUpdateTarget, FotaUpdateException>, Float) -> Unit)?
    ) {
        if (newState == BleConnectionState.CONNECTED) {
            cancelConnectionTimer()
            Logger.i(TAG,"Tool info: Connected")
            val characteristic =
                FQCharacteristic(MirxInfoServiceUUID.MIRX2_INFORMATION_SERVICE, MirxInfoServiceUUID.MIRX2_INFORMATION_SERVICE_HW_VERSION)
            // If the module information service is present, its chain is used. Otherwise the
            // standard device-information chain runs, starting with its firmware version.
            if (bleDevice.isGattServiceAvailable(characteristic.serviceUUID)){
                readCharacteristics(MirxInfoServiceUUID.MIRX2_INFORMATION_SERVICE, MirxInfoServiceUUID.MIRX2_INFORMATION_SERVICE_HW_VERSION)
            }else{
                readCharacteristics(DeviceInfoServiceUUID.DEVICE_INFORMATION_SERVICE, DeviceInfoServiceUUID.DEVICE_INFORMATION_SERVICE_FW_VERSION)
            }

        } else if (newState == BleConnectionState.CONNECTING) {
            Logger.d(TAG,"Tool info: Connecting")
        } else {
            // Any state other than connected or connecting ends the check with
            // DEVICE_SUPPORT_FAILED, but only while the check is still running.
            if (isDeviceSupportContinue) {
                cancelConnectionTimer()
                isDeviceSupportContinue = false
                callback!!.invoke(
                    Failure(FotaError(FotaErrorReason.DEVICE_SUPPORT_FAILED, FotaErrorReason.DEVICE_SUPPORT_FAILED.description())),
                    0.0F
                )
            }
            Logger.d(TAG, "Tool info: newState:  $newState")
        }
    }

    private fun isMirx2Device(manufactureData: ByteArray): Boolean {
        // The manufacturer data must be longer than 15 bytes. Bytes 5 and 6 and then byte 7 are
        // checked by the two UtilClass helpers, and both checks must pass.
        return if (manufactureData.isNotEmpty() && manufactureData.size > 15) {
            UtilClass.isBoschTool(manufactureData.copyOfRange(5, 7)) &&
                    UtilClass.isMirx2ModuleVariant(manufactureData[7])
        } else {
            false
        }
    }

    internal fun readCharacteristics(
        serviceUUID: UUID,
        characteristicUUID: UUID
    ) {
        Logger.d(TAG,"read characteristics: $serviceUUID, $characteristicUUID")
        val characteristic =
            FQCharacteristic(serviceUUID, characteristicUUID)
        // The result arrives later through onCharacteristicRead of the callback installed by
        // isSupportedDevice.
        bleDevice.readFromCharacteristic(characteristic)
    }
}
