/*
 * Connects an MtProtocol link to the app. It turns incoming EDC, sync, sync-list, settings and
 * simple messages into DistanceMeasurementModel objects, broadcasts and callbacks, and it runs
 * history downloads by requesting stored items one at a time. init must run first: it builds the
 * protocol, registers this object as observer and sends the auto-sync request. One ready flag
 * limits traffic to a single outstanding request: sending clears it and every protocol event sets
 * it again. Measurements spread over several packets are joined through the nonFinal1/nonFinal2
 * fields and three MultiPacketSession objects, which share state with onEvent through plain
 * unsynchronized fields.
 */
package com.bosch.ptmt.cysano.bluetooth.impl;

import android.content.Context;
import android.content.Intent;

import com.bosch.mtprotocol.MtConnection;
import com.bosch.mtprotocol.MtMessage;
import com.bosch.mtprotocol.MtProtocol;
import com.bosch.mtprotocol.glm100C.MtProtocolBLEImpl;
import com.bosch.mtprotocol.glm100C.MtProtocolImpl;
import com.bosch.mtprotocol.glm100C.event.MtProtocolFatalErrorEvent;
import com.bosch.mtprotocol.glm100C.event.MtProtocolReceiveMessageEvent;
import com.bosch.mtprotocol.glm100C.event.MtProtocolRequestTimeoutEvent;
import com.bosch.mtprotocol.glm100C.message.SimpleMessage;
import com.bosch.mtprotocol.glm100C.message.edc.EDCInputMessage;
import com.bosch.mtprotocol.glm100C.message.edc.EDCOutputMessage;
import com.bosch.mtprotocol.glm100C.message.settings.SettingsMessage;
import com.bosch.mtprotocol.glm100C.message.sync.SyncInputMessage;
import com.bosch.mtprotocol.glm100C.message.sync.SyncOutputMessage;
import com.bosch.mtprotocol.glm100C.message.sync.list.SyncListInputMessage;
import com.bosch.mtprotocol.glm100C.message.sync.list.SyncListOutputMessage;
import com.bosch.mtprotocol.type.field.BitField;
import com.bosch.mtprotocol.type.field.Field;
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.bluetooth.OnDeviceMessageHandler;
import com.bosch.ptmt.cysano.model.DistanceMeasurementModel;
import com.bosch.ptmt.cysano.model.device.DeviceSettings;
import com.bosch.ptmt.cysano.model.device.GLMDevice;
import com.bosch.ptmt.cysano.model.device.MTSyncContainer;
import com.bosch.ptmt.cysano.utils.JsonUtils;
import com.bosch.ptmt.cysano.utils.Logger;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.UUID;

public class GLMDeviceController implements MtProtocol.MTProtocolEventObserver {
    /**
     * Kept at 4 so it stays apart from the chained values 0 to 3 below. While syncHistoryState
     * holds it, the list handlers stop requesting items and fall back to idle, and
     * requestHistoryItem does not overwrite it with RUNNING.
     */
    static final int DOWNLOAD_CANCELED = 4;
    private static final int DOWNLOAD_IDLE = 0;
    /**
     * The chain gives IDLE 0, RUNNING 1, FINISHED 2 and ERROR 3. These numbers reach listeners
     * through onDownloadStatusChanged and onSyncHistoryProgress, so reordering the chain changes
     * what they receive.
     */
    private static final int DOWNLOAD_RUNNING = DOWNLOAD_IDLE + 1;
    private static final int DOWNLOAD_FINISHED = DOWNLOAD_RUNNING + 1;
    private static final int DOWNLOAD_ERROR = DOWNLOAD_FINISHED + 1;
    private static final String TAG = "GLMDeviceController";
    private static final String INVALID_MEASUREMENT_MISSING_PACKAGE_OF_A_MULTI_MESSAGE_MEASUREMENT = "Invalid measurement: Missing package of a multi message measurement";
    /**
     * The indicators run from 0 to 3 and are written into the 2-bit indicator field of
     * RemoteCtrlByte. Two bits hold exactly these four values, so another indicator would not fit.
     */
    private static final int INDICATOR_FINAL_MESSAGE = 0;
    private static final int INDICATOR_FIRST_MESSAGE = INDICATOR_FINAL_MESSAGE + 1;
    private static final int INDICATOR_SECOND_MESSAGE = INDICATOR_FIRST_MESSAGE + 1;
    private static final int INDICATOR_TIMESTAMP_MESSAGE = INDICATOR_SECOND_MESSAGE + 1;

    private final Context mContext;
    private final OnDeviceMessageHandler onDeviceMessageHandler;

    /**
     * Built at most once, by initCurrentDevice, and only while it is still null. Nothing here
     * clears it. While it is null, saveEDCMessage and saveSyncMessage log and drop every message.
     */
    private GLMDevice currentDevice = null;
    private MtProtocol protocol;
    /**
     * True when no request is outstanding. sendCommand, setSettings, turnAutoSyncOn and
     * requestHistoryItem clear it; onEvent and the history end paths set it again.
     */
    private boolean ready;
    /**
     * Set by init. The first sync or EDC message reads it to create currentDevice, and onEvent
     * clears it after any event handled outside the history branch.
     */
    private boolean initSyncRequest;
    private MTBluetoothDevice bluetoothDevice;

    /**
     * Index of the history item currently requested on EDC devices. It starts at 1 and is advanced
     * only by handleEDCMessageForList.
     */
    private int currentMeasIndex = 0;
    /**
     * Index of the last stored measurement. It comes from a settings reply after a last-index
     * request, or from the measListIndex of a sync message. History ends when the handled index
     * reaches it.
     */
    private int lastMeasurementIndex = 0;
    private int syncHistoryState = DOWNLOAD_IDLE;
    /**
     * When true, the next SettingsMessage is read as the answer to a last-index query and starts
     * the EDC history download.
     */
    private boolean lastIndexRequested = false;
    private EDCInputMessage finalHistoryMes = null; //final history Message
    /**
     * The dev mode 57 reply for the current history item. The next saveEDCMessage that reaches the
     * timestamp step reads it once and clears it.
     */
    private EDCInputMessage timestampHistoryMes = null;
    private EDCInputMessage nonFinal1 = null; //first non-final message of a multi message measurement
    private EDCInputMessage nonFinal2 = null; //second non-final message of a multi message measurement

    /**
     * Collects the lengths of one wall-area measurement (modes 14 and 15) under one measID.
     */
    private final MultiPacketSession wallAreaSession = new MultiPacketSession();
    /**
     * Groups point-to-point distance finals (mode 31) under one shared reference id.
     */
    private final MultiPacketSession p2pDistanceSession = new MultiPacketSession();
    /**
     * Collects the points of one point-to-point area measurement (modes 32 to 35) until its final
     * packet.
     */
    private final MultiPacketSession p2pAreaSession = new MultiPacketSession();
    /**
     * measID of the last point-to-point area closed by a mode 35 packet, or -1 when none. Later
     * packets with this id are dropped without a warning.
     */
    private int lastFinalizedP2PAreaMeasId = -1;
    /**
     * Last final message that produced a model. A new final with the same measID only triggers a
     * log warning.
     */
    private EDCInputMessage finalMes;

    private int referenceLevel; //instrument reference level
    private int angleReference;
    private MTSyncContainer lastSyncContainer;
    private int measurementMode;
    /**
     * Only read and written through its own getter and setter; no message handling here touches
     * it.
     */
    private int lastReceivedMessage;

    /**
     * Action of the broadcast sent by broadcastLastSyncContainer. The container itself travels
     * under EXTRA_SYNC_CONTAINER.
     */
    public static final String ACTION_SYNC_CONTAINER_RECEIVED =
            "SYNC_CONTAINER_RECEIVED";
    public static final String EXTRA_SYNC_CONTAINER =
            "SYNC_CONTAINER";

    /**
     * A null context is accepted: broadcasts are then skipped and every message is ignored before
     * it is saved.
     */
    GLMDeviceController(final Context context, final OnDeviceMessageHandler listener) {
        this.mContext = context;
        this.onDeviceMessageHandler = listener;
    }

    /**
     * A running download is reported as an error before teardown, so listeners never wait for a
     * finish that cannot come. The observer is removed before the protocol is destroyed so no
     * event reaches this object afterwards. A second call finds protocol null and only resets the
     * sessions again.
     */
    public void destroy() {
        if (syncHistoryState == DOWNLOAD_RUNNING) {
            handleSyncHistoryError();
        }
        // Clearing the sessions keeps packets from a later connection from being joined to a
        // half-finished measurement with the same measID.
        wallAreaSession.reset();
        p2pDistanceSession.reset();
        p2pAreaSession.reset();
        lastFinalizedP2PAreaMeasId = -1;
        if (protocol != null) {
            protocol.removeObserver(this);
            protocol.destroy();
            protocol = null;
        }
    }

    /**
     * Null until the first sync or EDC message arrives outside a history download.
     */
    public MTSyncContainer getLastSyncContainer() {
        return lastSyncContainer;
    }

    /**
     * Handles EDC messages received during a history download.
     */
    private void handleEDCMessageForList(final EDCInputMessage edcMessage) {

        // Recorded before any branching, so even the timestamp reply updates
        // getLastMeasurementMode.
        setLastMeasurementMode(EDCInputMessage.turnEDCModeToSyncMode(edcMessage.getDevMode()));

        // first check the timestamp message
        if (edcMessage.getDevMode() == 57) {
            // The timestamp must be stored before the save, because saveEDCMessage reads it when
            // it dates the final packet.
            timestampHistoryMes = edcMessage;
            // Control then falls through to advance the index, since the timestamp is always the
            // last reply for an item.
            saveReceivedHistoryItem();
        } else {
            // depending on current measurement mode we expect more EDC messages
            if (hasMoreEDCMessages(edcMessage.getDevMode())) {
                // For these modes the reply to indicator 0 is the final packet, which needs
                // earlier parts. It is parked and the first non-final packet of the same index is
                // requested. Example with mode 7 at index 3: request(3,0), then request(3,1), then
                // request(3,2) if the part comes back as mode 5 or 24.
                finalHistoryMes = edcMessage;
                requestHistoryItem(currentMeasIndex, INDICATOR_FIRST_MESSAGE);
                return;
            } else {
                // check if it was a non final message
                if ((isFirstNonFinalEDCMessage(edcMessage.getDevMode()) && handleFirstNonFinalEDCMessage(edcMessage))
                        || (isSecondNonFinalEDCMessage(edcMessage.getDevMode())) && handleSecondNonFinalEDCMessage(edcMessage)
                        || handleFinalEDCMessage(edcMessage)) {
                    // Because && binds tighter than ||, the condition reads as (first &&
                    // handleFirst) || (second && handleSecond) || handleFinal. A true result means
                    // another request for the same index is out and its reply will come back here.
                    // handleFinalEDCMessage runs whenever neither earlier term returned true.
                    return;
                }
            }
        }

        // Indices run from 1 up to lastMeasurementIndex inclusive. With lastMeasurementIndex 3,
        // the download ends after item 3 completes.
        if (currentMeasIndex == lastMeasurementIndex) {
            // this was the last measurement
            handleSyncHistoryFinished();
        } else {
            // request next measurement
            if (syncHistoryState == DOWNLOAD_CANCELED) {
                // if download was canceled, do not request more items
                syncHistoryState = DOWNLOAD_IDLE;
                // No request follows, so ready is restored by hand. The cancel path returns to
                // idle without calling onDownloadStatusChanged.
                ready = true;
                return;
            }

            // sleep between calls
            try {
                // Blocks the thread that delivers protocol events for 50 ms before the next
                // request is sent.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Logger.e(TAG, "InterruptedException ", e);
                // Restores the interrupt flag that Thread.sleep cleared, so code further up the
                // stack can still see it.
                Thread.currentThread().interrupt();
            }

            // The pre-increment moves to the next index. Every item starts with
            // INDICATOR_FINAL_MESSAGE so the device first returns the final packet.
            requestHistoryItem(++currentMeasIndex, INDICATOR_FINAL_MESSAGE);
        }
    }

    /**
     * Saves the non-final parts before the final one, because saveEDCMessage stores a non-final
     * packet in nonFinal1 or nonFinal2 and the final packet then reads those fields.
     */
    private void saveReceivedHistoryItem() {
        if (nonFinal1 != null) {
            saveEDCMessage(nonFinal1);
        }

        if (nonFinal2 != null) {
            saveEDCMessage(nonFinal2);
        }
        saveEDCMessage(finalHistoryMes);
    }

    /**
     * Returns true when it has sent another request for the same index, and false when it has
     * already saved the item.
     */
    private boolean handleFirstNonFinalEDCMessage(final EDCInputMessage edcMessage) {
        nonFinal1 = edcMessage;

        // Modes 5 and 24 are followed by a second non-final packet, so indicator 2 is requested
        // before anything is saved.
        if (edcMessage.getDevMode() == 5 ||
                edcMessage.getDevMode() == 24) {
            // read the second message
            requestHistoryItem(currentMeasIndex, INDICATOR_SECOND_MESSAGE);
            return true;
        }

        // No second part exists for this item, so a nonFinal2 left from an earlier item must not
        // be saved with it.
        nonFinal2 = null;
        // Devices passing validateGLMFamilyDevice are asked for a timestamp. The save then happens
        // when the mode 57 reply arrives.
        if (BluetoothUtils.validateGLMFamilyDevice(bluetoothDevice)) {
            requestHistoryItem(currentMeasIndex, INDICATOR_TIMESTAMP_MESSAGE);
            return true;
        }
        // Other devices get no timestamp request, so the item is saved at once and the caller
        // moves to the next index.
        saveReceivedHistoryItem();
        return false;
    }

    private boolean handleSecondNonFinalEDCMessage(final EDCInputMessage edcMessage) {
        // Same timestamp-or-save logic as the first non-final handler, after storing the second
        // part.
        nonFinal2 = edcMessage;

        if (BluetoothUtils.validateGLMFamilyDevice(bluetoothDevice)) {
            requestHistoryItem(currentMeasIndex, INDICATOR_TIMESTAMP_MESSAGE);
            return true;
        }
        saveReceivedHistoryItem();
        return false;
    }

    private boolean handleFinalEDCMessage(final EDCInputMessage edcMessage) {
        // Clearing the non-final fields keeps parts of the previous item from being saved with
        // this single-packet measurement.
        finalHistoryMes = edcMessage;
        nonFinal1 = null;
        nonFinal2 = null;

        // request timestamp of the measurement
        if (BluetoothUtils.validateGLMFamilyDevice(bluetoothDevice)) {
            requestHistoryItem(currentMeasIndex, INDICATOR_TIMESTAMP_MESSAGE);
            return true;
        }
        saveReceivedHistoryItem();
        return false;
    }

    /**
     * The birth date becomes the zero point that saveSyncMessage adds sync timestamps to. Nothing
     * happens without a selected bluetoothDevice, and currentDevice stays null.
     */
    private void initCurrentDevice(final Date birthDate){
        MTBluetoothDevice selectedDevice = bluetoothDevice;
        if (selectedDevice != null) {
            currentDevice = new GLMDevice();
            currentDevice.setName(selectedDevice.getDisplayName());
            currentDevice.setMacAddress(selectedDevice.getDevice().getAddress());
            currentDevice.setBirthDate(birthDate);
        }
    }

    /**
     * Handles all incoming EDC messages
     */
    private void handleEDCMessage(final EDCInputMessage edcMessage) {

        // Only EDC messages seen while no download runs reach here, so the birth date is the
        // current time.
        if(initSyncRequest){
            initSyncRequest = false;
            if(currentDevice == null) {
                initCurrentDevice(new Date());
            }
        }

        // A container is built and broadcast for every live EDC message, status-only ones
        // included, before saveEDCMessage decides whether to keep it.
        lastSyncContainer = new MTSyncContainer(edcMessage);

        int mode = edcMessage.getDevMode();

        /// Setting subresult1 and result values
        if ((mode == 6 ||
                mode == 13 ||
                mode == 15 ||
                mode == 25 ||
                mode == 31)
                && nonFinal1 != null) {
            // nonFinal1 still holds the value from before this message, so a second non-final or
            // final packet can read the first packet's distance. Only null is checked here;
            // saveEDCMessage compares measIDs itself.
            lastSyncContainer.setDistance1(nonFinal1.getComp1());
        } else if ((mode == 7 ||
                mode == 26) && nonFinal1 != null && nonFinal2 != null) {
            // Three-part modes take the first two distances from the stored non-final packets.
            lastSyncContainer.setDistance1(nonFinal1.getComp1());
            lastSyncContainer.setDistance2(nonFinal2.getComp1());
        } else if (mode == 33 ||
                (mode == 34) ||
                mode == 35) {
            // For modes 33 to 35, the second and third distances come from this packet's comp1 and
            // comp2.
            if (nonFinal1 != null) {
                lastSyncContainer.setDistance1(nonFinal1.getComp1());
                lastSyncContainer.setDistance2(edcMessage.getComp1());
                lastSyncContainer.setDistance3(edcMessage.getComp2());
            }
        }

        // The broadcast goes out before the reference level and angle reference are updated below.
        broadcastLastSyncContainer();

        setLastMeasurementMode(EDCInputMessage.turnEDCModeToSyncMode(mode));
        setReferenceLevel(edcMessage.getRefEdge());

        // set angle reference
        if (BluetoothUtils.validateEDCDevice(bluetoothDevice)) {
            // we know that this an EDC Device
            setAngleReference(1);
        } else if (BluetoothUtils.validateGLM100Name(bluetoothDevice)) {
            // must be a GLM100 device
            setAngleReference(0);
        }

        // Live messages go through the same save path as history items, and syncHistoryState tells
        // them apart when the model is dispatched.
        saveEDCMessage(edcMessage);
    }

    /**
     * Sends lastSyncContainer as an Intent extra. setPackage limits delivery to the named app
     * package, and without a context nothing is sent.
     */
    private void broadcastLastSyncContainer(){
        if(mContext==null) return;
        Intent intent = new Intent(ACTION_SYNC_CONTAINER_RECEIVED);
        intent.putExtra(EXTRA_SYNC_CONTAINER, lastSyncContainer);
        intent.setPackage(mContext.getPackageName());
        mContext.sendBroadcast(intent);
    }

    /**
     * Handles all incoming simple messages
     */
    private void handleSimpleMessage(final SimpleMessage simpleMessage) {
        // Only simple messages carrying command 84 are forwarded; all others are dropped without a
        // log.
        if (simpleMessage.getCommand() == 84){
            onDeviceMessageHandler.onSettingsUpdated(simpleMessage);
        }
    }

    /**
     * History path for devices that answer with sync lists. Each container in the reply is saved,
     * then the next range is requested or the download ends.
     */
    private void handleSyncListMessage(final SyncListInputMessage response) {
        if (response.getSyncContainers() != null && !response.getSyncContainers().isEmpty()) {

            for (final SyncInputMessage message : response.getSyncContainers()) {
                saveSyncMessage(message);
            }

            // The end check uses indexFrom. Example: a reply with indexFrom 5 and indexTo 6 ends
            // the download only if lastMeasurementIndex is 5; otherwise the next request starts at
            // 7.
            if (response.getIndexFrom() == lastMeasurementIndex) {
                handleSyncHistoryFinished();
            } else {
                // request next
                if (syncHistoryState == DOWNLOAD_CANCELED) {
                    // if download was canceled, do not request more items
                    syncHistoryState = DOWNLOAD_IDLE;
                    // No further request will answer, so ready is set again here.
                    ready = true;
                    return;
                }

                // sleep between calls
                try {
                    // Blocks the event thread for 50 ms between list requests, as in the EDC path.
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    Logger.e(TAG, "InterruptedException ", e);
                    Thread.currentThread().interrupt();
                }

                // Continues right after the last index covered by this reply.
                requestHistoryItem(response.getIndexTo() + 1, INDICATOR_FINAL_MESSAGE);
            }
        } else {
            // A null or empty list is treated as the end of the history, not as an error.
            handleSyncHistoryFinished();
        }
    }

    private void handleSyncMessage(final SyncInputMessage syncMessage) {

        if(initSyncRequest) {
            // On the first message the device reports how many measurements it holds.
            lastMeasurementIndex = syncMessage.getMeasListIndex();
            if(currentDevice == null){
                Calendar rightNow = Calendar.getInstance();
                // The timestamp is taken as seconds since the device's birth. Example: a timestamp
                // of 3600 gives a birth date one hour before now.
                rightNow.add(Calendar.SECOND, -syncMessage.getTimestamp());
                initCurrentDevice(rightNow.getTime());
            }
        }


        // Repeated outside the init branch so every sync message keeps the upper bound of a later
        // download up to date.
        lastMeasurementIndex = syncMessage.getMeasListIndex();
        lastSyncContainer = new MTSyncContainer(syncMessage);
        broadcastLastSyncContainer();
        // Listeners get the container twice, as a broadcast and through the handler callback.
        onDeviceMessageHandler.onSyncContainerReceived(lastSyncContainer);
        setLastMeasurementMode(syncMessage.getMode());
        setReferenceLevel(syncMessage.getDistReference());


        // set angle reference
        if (BluetoothUtils.validateEDCDevice(bluetoothDevice)) {
            // we know that this an EDC Device
            setAngleReference(1);
        } else if (BluetoothUtils.validateGLM100Name(bluetoothDevice)) {
            // must be a GLM100 device
            setAngleReference(0);
        }

        // The first sync message after init only sets up state and is not saved as a measurement.
        if(initSyncRequest){
            initSyncRequest = false;
            return;
        }

        saveSyncMessage(syncMessage);
    }

    /**
     * initialize the protocol with the given connection
     * @param connection instance of MtConnection
     */
    void init(final MtConnection connection, final MTBluetoothDevice selectedDevice) {

        // Detaches and destroys any previous protocol first, so only one protocol ever delivers
        // events to this object.
        destroy();
        bluetoothDevice = selectedDevice;
        // A BLEConnection needs the BLE protocol implementation; every other connection type gets
        // MtProtocolImpl.
        if (connection instanceof BLEConnection) {
            protocol = new MtProtocolBLEImpl();
        } else {
            protocol = new MtProtocolImpl();
        }
        protocol.addObserver(this);
        // Requests that get no answer within this timeout end in an MtProtocolRequestTimeoutEvent,
        // which sets ready again.
        protocol.setTimeout(500);
        protocol.initialize(connection);

        // Both flags must be set before turnAutoSyncOn, which sends only while isReady is true.
        ready = true;
        initSyncRequest = true;
        turnAutoSyncOn();
    }

    /**
     * A null protocol, before init or after destroy, makes every send a no-op.
     */
    private boolean isReady() {
        return protocol != null && ready;
    }

    /**
     * While a download is not idle, only sync-list and EDC messages count as progress. Any other
     * event ends the download with an error and is then handled normally below.
     */
    @Override
    public void onEvent(final MtProtocol.MTProtocolEvent event) {
        // any event marks the device to be ready to receive another command
        ready = true;

        // The history branch returns early, so initSyncRequest is not cleared for messages that
        // belong to a download.
        if (syncHistoryState != DOWNLOAD_IDLE) {
            if (event instanceof MtProtocolReceiveMessageEvent) {
                final MtMessage message = ((MtProtocolReceiveMessageEvent) event).getMessage();
                if (message instanceof SyncListInputMessage) {
                    handleSyncListMessage((SyncListInputMessage) message);
                    return;
                } else if (message instanceof EDCInputMessage) {
                    handleEDCMessageForList((EDCInputMessage) message);
                    return;
                }
            }
            // Example: a timeout during a download first reports DOWNLOAD_ERROR, then falls
            // through and reports the timeout through onError as well.
            handleSyncHistoryError();
        }

        if (event instanceof MtProtocolFatalErrorEvent) {
            ready = true;
            Logger.d(TAG, "Received MtProtocolFatalErrorEvent");
            // The protocol is reset before listeners hear of the fatal error.
            protocol.reset();
            onDeviceMessageHandler.onError("Received MtProtocolFatalErrorEvent");
        } else if (event instanceof MtProtocolReceiveMessageEvent) {
            final MtMessage message = ((MtProtocolReceiveMessageEvent) event).getMessage();
            if (message instanceof SyncInputMessage) {
                ready = true;
                handleSyncMessage((SyncInputMessage) message);
            } else if (message instanceof EDCInputMessage) {
                ready = true;
                handleEDCMessage((EDCInputMessage) message);
            } else if (message instanceof SimpleMessage) {
                ready = true;
                handleSimpleMessage((SimpleMessage) message);
            } else if (message instanceof SettingsMessage) {
                ready = true;
                final SettingsMessage settingsMessage = (SettingsMessage) message;
                Logger.d(TAG, "Received Settings message " + settingsMessage.toString());
                // A settings reply that follows a last-index request starts the EDC history at
                // index 1. A last index of 0 means nothing is stored, and no request is sent.
                if(lastIndexRequested){
                    lastMeasurementIndex = settingsMessage.getLastUsedListIndex();
                    lastIndexRequested = false;
                    if(lastMeasurementIndex > 0){
                        currentMeasIndex = 1;
                        requestHistoryItem(currentMeasIndex, INDICATOR_FINAL_MESSAGE);
                    }
                }

                // Settings reach listeners even when the reply also started a download.
                DeviceSettings deviceSettings = new DeviceSettings(settingsMessage);
                onDeviceMessageHandler.onSettingsReceived(deviceSettings);

            } else {
                ready = true;
                Logger.d(TAG, "Received Unknown message: " + message);
            }
        } else if (event instanceof MtProtocolRequestTimeoutEvent) {
            ready = true;
            Logger.d(TAG, "Received MtProtocolRequestTimeoutEvent");
            onDeviceMessageHandler.onError("Received MtProtocolRequestTimeoutEvent");
        } else {
            ready = true;
            Logger.e(TAG, "Received unknown event");
        }

        // Only the first event after init sees the flag set. If that event is neither a sync nor
        // an EDC message, currentDevice is not created on this path.
        initSyncRequest = false;
    }

    /**
     * Nothing is queued: a command sent while a request is still open is dropped without notice.
     */
    public void sendCommand(final MtMessage message) {
        if (isReady()) {
            ready = false;
            protocol.sendMessage(message);
        }
    }

    /**
     * Only the seven fields copied below reach the device. The send is dropped when another
     * request is still open.
     */
    public void setSettings(final DeviceSettings settings){
        if (isReady()) {
            ready = false;

            SettingsMessage settingsMessage = new SettingsMessage();
            settingsMessage.setSpiritLevelEnabled(settings.getSpiritLevelEnabled());
            settingsMessage.setDispRotationEnabled(settings.getDispRotationEnabled());
            settingsMessage.setSpeakerEnabled(settings.getSpeakerEnabled());
            settingsMessage.setLaserPointerEnabled(settings.getLaserPointerEnabled());
            settingsMessage.setBacklightMode(settings.getBacklightMode());
            settingsMessage.setAngleUnit(settings.getAngleUnit());
            settingsMessage.setMeasurementUnit(settings.getMeasurementUnit());

            protocol.sendMessage(settingsMessage);
        }
    }

    /**
     * turn on GLM's automatic sending of sync container messages, i.e. GLM sends sync container
     * messages after each measurement automatically without explicit request
     */
    private void turnAutoSyncOn() {
        // ready is cleared before the device checks. With no device, or a device neither check
        // accepts, it stays false until some protocol event arrives.
        if (isReady()) {
            ready = false;
            if (bluetoothDevice == null) {
                return;
            }
            if (BluetoothUtils.validateEDCDevice(bluetoothDevice)) {
                // turn on automatic sending of measurements
                final EDCOutputMessage edcMessage = new EDCOutputMessage();
                // Sync control 1 with dev mode 0 asks an EDC device to push each measurement as it
                // is taken.
                edcMessage.setSyncControl(1);
                edcMessage.setDevMode(0);
                protocol.sendMessage(edcMessage);
                Logger.d(TAG, "Sync started EDC Device...");
            } else if (BluetoothUtils.validateGLM100Name(bluetoothDevice)) {
                // turn on automatic sending of sync containers
                final SyncOutputMessage syncOuptutMessage = new SyncOutputMessage();
                // The sync-container variant of the same request, for devices that pass
                // validateGLM100Name.
                syncOuptutMessage.setSyncControl(1);
                protocol.sendMessage(syncOuptutMessage);
                Logger.d(TAG, "Sync started SyncContainer Device...");
            }
        }
    }

    /**
     * called when a history download fails
     */
    private void handleSyncHistoryError() {
        // Returns to idle and re-arms sending, so a new download or command can start right away.
        syncHistoryState = DOWNLOAD_IDLE;
        ready = true;
        onDeviceMessageHandler.onDownloadStatusChanged(DOWNLOAD_ERROR);
    }

    /**
     * Mirrors the error path but reports DOWNLOAD_FINISHED.
     */
    private void handleSyncHistoryFinished() {
        syncHistoryState = DOWNLOAD_IDLE;
        ready = true;

        onDeviceMessageHandler.onDownloadStatusChanged(DOWNLOAD_FINISHED);
    }

    /**
     * Marks the download running unless it was cancelled, so a cancel set between requests
     * survives until a handler reads it. Progress is reported before the send, with RUNNING as
     * status.
     */
    private void requestHistoryItem(final int measurementIndex, final int listIndicator) {
        if (syncHistoryState != DOWNLOAD_CANCELED) {
            syncHistoryState = DOWNLOAD_RUNNING;
        }
        ready = false;

        onDeviceMessageHandler.onSyncHistoryProgress(measurementIndex,lastMeasurementIndex,DOWNLOAD_RUNNING);

        if (BluetoothUtils.validateEDCDevice(bluetoothDevice)) {
            final EDCOutputMessage edcOutputMessage = new EDCOutputMessage();
            // Dev mode 58 together with the packed control byte asks the device for one stored
            // item and one part of it.
            edcOutputMessage.setDevMode(58);
            edcOutputMessage.setSyncControl(1);

            RemoteCtrlByte remoteCtrlByte = new RemoteCtrlByte();
            // listIndex is a 6-bit field, so indices from 0 to 63 fit. indicator chooses which
            // part of the item comes back.
            remoteCtrlByte.listIndex.setValue(measurementIndex);
            remoteCtrlByte.indicator.setValue(listIndicator);
            edcOutputMessage.setRemoteCtrlData(remoteCtrlByte.getValue());

            protocol.sendMessage(edcOutputMessage);
        } else if (BluetoothUtils.validateGLM100Name(bluetoothDevice)) {
            final SyncListOutputMessage syncListOutputMessage = new SyncListOutputMessage();
            syncListOutputMessage.setIndexFrom(measurementIndex);
            // Each list request covers the given index and the one after it.
            syncListOutputMessage.setIndexTo(measurementIndex + 1);
            protocol.sendMessage(syncListOutputMessage);
        }
    }

    /**
     * save the received measurement in the local data base
     */
    private void saveEDCMessage(final EDCInputMessage edcMessage) {
        if (currentDevice == null) {
            Logger.d(TAG, "Current device is null. Ignore EDC message: " + edcMessage.toString());
            return;
        }

        if (mContext == null) {
            Logger.d(TAG, "Context is null. Ignoring EDC message: " + edcMessage.toString());
            return;
        }

        Logger.d(TAG,"EDC Message received: "+edcMessage);

        int formula = edcMessage.getDevMode();
        setLastMeasurementMode(EDCInputMessage.turnEDCModeToSyncMode(formula));

        // check if this is just a status message and not a real measurement
        final boolean onlyStatusMessage = formula == 0 ||
                formula == 59 ||
                formula == 60 ||
                formula == 61 ||
                formula == 62 ||
                formula == 63;

        // A session survives only packets of its own modes with its own measID. Example: with a
        // wall session open for measID 12, mode 15 with id 12 keeps it, while mode 1, or mode 15
        // with id 13, resets it.
        resetSessionIfNeeded(wallAreaSession, formula, edcMessage.getMeasID(), onlyStatusMessage,
                14,
                15);
        resetSessionIfNeeded(p2pDistanceSession, formula, edcMessage.getMeasID(), onlyStatusMessage,
                30,
                31);
        resetSessionIfNeeded(p2pAreaSession, formula, edcMessage.getMeasID(), onlyStatusMessage,
                32,
                33,
                34,
                35);

        if (onlyStatusMessage) {
            // do not save this message to the database
            Logger.d(TAG, "Ignore EDCMessage without result: " + edcMessage);
            return;
        }

        int operator;
        // Modes 16, 18 and 20 map to operator 1; 17, 19 and 21 map to operator 2; all others to 0.
        if (formula == 16 || formula == 18
                || formula == 20){
            operator = 1;
        } else if (formula == 17 || formula == 19
                || formula == 21){
            operator = 2;
        } else {
            operator = 0;
        }

        // Non-final parts are only stored for the final packet to read. They return before the
        // timestamp step, so timestampHistoryMes stays for the final packet.
        if (isFirstNonFinalEDCMessage(formula)) {
            nonFinal1 = edcMessage;
            // A mode 32 packet with a new measID opens a fresh area session. A repeat of the id
            // just finalized is ignored here.
            if (formula == 32 &&
                    edcMessage.getMeasID() != lastFinalizedP2PAreaMeasId) {
                lastFinalizedP2PAreaMeasId = -1;
                openP2PAreaSession(edcMessage);
            }
            return;
        } else if (isSecondNonFinalEDCMessage(formula)) {
            nonFinal2 = edcMessage;
            return;
        } else if (formula == 33 ||
                formula == 34) {
            // Each intermediate area point is dispatched as a snapshot stamped with today's start
            // of day and operator 0. The first dispatch creates the model, later ones update it.
            if (p2pAreaSession.belongsTo(edcMessage.getMeasID())) {
                LocalDate tempNow = LocalDate.now();
                appendP2PAreaPoint(edcMessage, tempNow.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), 0);
                dispatchSessionMeasurement(p2pAreaSession, snapshotP2PArea());
            } else if (edcMessage.getMeasID() != lastFinalizedP2PAreaMeasId) {
                Logger.w(TAG, INVALID_MEASUREMENT_MISSING_PACKAGE_OF_A_MULTI_MESSAGE_MEASUREMENT);
            }
            return;
        }
        // current time
        LocalDate now = LocalDate.now();

        // The timestamp reply's result is cast to whole seconds since the epoch, then converted
        // from UTC to the local calendar day.
        if (timestampHistoryMes != null) {
            TimeZone tZ  = new GregorianCalendar().getTimeZone();
            int offset = tZ.getRawOffset();
            if(tZ.inDaylightTime(new Date())){
                offset = offset + tZ.getDSTSavings();
            }

            long seconds = EDCInputMessage.mtCastFromFloatToInt(timestampHistoryMes.getResult());
            // seconds is a long, so this product is computed in 64 bits and cannot wrap the way an
            // int product could.
            long msSinceEpoch = seconds * 1000L;
            Instant instance = Instant.ofEpochMilli(msSinceEpoch);
            LocalDate converted = instance.atZone(ZoneId.of("UTC"))
                    .withZoneSameInstant(ZoneId.systemDefault())
                    .toLocalDate();
            now = converted;

            // Cleared here so the next item never reuses this date.
            timestampHistoryMes = null;
        }

        // An unhandled mode is dropped only after any pending timestamp has been used up.
        if (!isFinalEDCMessage(formula)) {
            // we don't know this message type
            Logger.d(TAG, "Ignore EDCMessage with unknown or unhandled type: " + edcMessage);
            return;
        }

        // Base values used by the modes without their own case in the switch below. The cases
        // overwrite only what differs.
        final DistanceMeasurementModel distanceMeasurement = new DistanceMeasurementModel();
        distanceMeasurement.setCreatedDate(DateUtils.getCurrentDateTime());
        distanceMeasurement.setModifiedDate(DateUtils.getCurrentDateTime());
        distanceMeasurement.setDeviceId(currentDevice.getId());

        distanceMeasurement.setOperator(operator);

        distanceMeasurement.setResultName(mContext.getResources().getString(R.string.container));
        distanceMeasurement.setResultValue(edcMessage.getResult());
        distanceMeasurement.setResultTimestamp(now.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        distanceMeasurement.setTimestamp1(distanceMeasurement.getResultTimestamp());
        distanceMeasurement.setTimestamp2(distanceMeasurement.getResultTimestamp());
        distanceMeasurement.setTimestamp3(distanceMeasurement.getResultTimestamp());
        distanceMeasurement.setName1(mContext.getResources().getString(R.string.a));
        distanceMeasurement.setName2(mContext.getResources().getString(R.string.b));
        distanceMeasurement.setName3(mContext.getResources().getString(R.string.c));
        distanceMeasurement.setValue1(edcMessage.getComp1());
        distanceMeasurement.setValue2(edcMessage.getComp2());
        distanceMeasurement.setValue3(0f);

        distanceMeasurement.setType3(0);

        // The device's measID becomes the model id, which is also what the overwrite check
        // compares.
        distanceMeasurement.setId(edcMessage.getMeasID());
        distanceMeasurement.setResultName(mContext.getResources().getString(R.string.measurement_0));
        distanceMeasurement.setDeviceReference(getReferenceLevel());

        boolean resultOverwritten;
        // Each case sets the result name and types for its mode and decides resultOverwritten. A
        // case that finds a required part missing returns without dispatching anything.
        switch (formula) {
            case 1:
                distanceMeasurement.setResultName(mContext.getResources().getString(R.string.single));
                distanceMeasurement.setResultType(1);
                resultOverwritten = false;
                break;
            case 2:
            case 27:
                distanceMeasurement.setResultType(6);
                distanceMeasurement.setType1(1);
                distanceMeasurement.setType2(1);

                // For these modes comp2 goes to value1 and comp1 to value2, the reverse of the
                // default order.
                distanceMeasurement.setValue1(edcMessage.getComp2());
                distanceMeasurement.setValue2(edcMessage.getComp1());
                resultOverwritten = false;
                break;
            case 16:
            case 17:
                distanceMeasurement.setResultType(1);
                distanceMeasurement.setType1(1);
                distanceMeasurement.setType2(1);
                resultOverwritten = false;
                break;
            case 18:
            case 19:
                distanceMeasurement.setResultType(2);
                distanceMeasurement.setType1(2);
                distanceMeasurement.setType2(2);
                resultOverwritten = false;
                break;
            case 20:
            case 21:
                distanceMeasurement.setResultType(3);
                distanceMeasurement.setType1(3);
                distanceMeasurement.setType2(3);
                resultOverwritten = false;
                break;
            case 22:
                distanceMeasurement.setResultType(22);
                resultOverwritten = false;
                break;

            case 4:
                distanceMeasurement.setResultName(mContext.getResources().getString(R.string.area));
                distanceMeasurement.setResultType(2);
                distanceMeasurement.setType1(1);
                distanceMeasurement.setType2(1);
                // True when the previous final carried the same measID. That case is only logged
                // further down.
                resultOverwritten = finalMes != null && edcMessage.getMeasID() == finalMes.getMeasID();
                break;

            case 10:
                distanceMeasurement.setResultName(mContext.getResources().getString(R.string.measurement_type_indirect_height));
                distanceMeasurement.setResultType(7);
                distanceMeasurement.setType1(1);
                distanceMeasurement.setType2(4);
                resultOverwritten = false;
                break;

            case 11:
                distanceMeasurement.setResultName(mContext.getResources().getString(R.string.measurement_type_indirect_length));
                distanceMeasurement.setResultType(8);
                distanceMeasurement.setType1(1);
                distanceMeasurement.setType2(4);
                resultOverwritten = false;
                break;

            case 13:
                // The first part must belong to this same measurement; a part left from another
                // measurement is rejected.
                if (nonFinal1 == null || nonFinal1.getMeasID() != edcMessage.getMeasID()) {
                    Logger.w(TAG, INVALID_MEASUREMENT_MISSING_PACKAGE_OF_A_MULTI_MESSAGE_MEASUREMENT);
                    return;
                }

                distanceMeasurement.setResultName(mContext.getResources().getString(R.string.indirect_double));
                distanceMeasurement.setResultType(9);
                distanceMeasurement.setType1(1);
                distanceMeasurement.setType2(1);
                distanceMeasurement.setType3(4);
                distanceMeasurement.setValue1(nonFinal1.getComp1());
                distanceMeasurement.setValue2(edcMessage.getComp1());
                distanceMeasurement.setValue3(edcMessage.getComp2());
                resultOverwritten = finalMes != null && edcMessage.getMeasID() == finalMes.getMeasID();
                break;

            case 7: {
                // this sig type needs both preceding non-final messages
                if (nonFinal1 == null || nonFinal1.getMeasID() != edcMessage.getMeasID()
                        || nonFinal2 == null || nonFinal2.getMeasID() != edcMessage.getMeasID()) {
                    // maybe one message was missed. Therefore, we cannot save this.
                    Logger.w(TAG, INVALID_MEASUREMENT_MISSING_PACKAGE_OF_A_MULTI_MESSAGE_MEASUREMENT);
                    return;
                }

                distanceMeasurement.setResultType(3);
                distanceMeasurement.setResultName(mContext.getResources().getString(R.string.container));
                distanceMeasurement.setType1(1);
                distanceMeasurement.setType2(1);
                distanceMeasurement.setType3(1);
                distanceMeasurement.setValue1(nonFinal1.getComp1());
                distanceMeasurement.setValue2(nonFinal2.getComp1());
                distanceMeasurement.setValue3(edcMessage.getComp1());
                resultOverwritten = finalMes != null && edcMessage.getMeasID() == finalMes.getMeasID();
                break;
            }
            case 35:
                // A final area packet without its open session is rejected. It is dropped quietly
                // when it repeats the id just finalized.
                if (!p2pAreaSession.belongsTo(edcMessage.getMeasID())) {
                    if (edcMessage.getMeasID() == lastFinalizedP2PAreaMeasId) {
                        return;
                    }
                    Logger.w(TAG, INVALID_MEASUREMENT_MISSING_PACKAGE_OF_A_MULTI_MESSAGE_MEASUREMENT);
                    return;
                }
                // The final area and date are written into the session model, which is then copied
                // over the base values together with its distance lists.
                updateP2PAreaFinalResult(edcMessage, now.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), operator);
                copyModelFields(p2pAreaSession.getModel(), distanceMeasurement);
                distanceMeasurement.getP2pAreaDirectDistances().clear();
                distanceMeasurement.getP2pAreaDirectDistances().addAll(p2pAreaSession.getModel().getP2pAreaDirectDistances());
                distanceMeasurement.getP2pAreaIndirectDistances().clear();
                distanceMeasurement.getP2pAreaIndirectDistances().addAll(p2pAreaSession.getModel().getP2pAreaIndirectDistances());
                resultOverwritten = finalMes != null && edcMessage.getMeasID() == finalMes.getMeasID();
                break;
            case 15:
                if (nonFinal1 == null || nonFinal1.getMeasID() != edcMessage.getMeasID()) {
                    Logger.w(TAG, INVALID_MEASUREMENT_MISSING_PACKAGE_OF_A_MULTI_MESSAGE_MEASUREMENT);
                    return;
                }
                resultOverwritten = finalMes != null && edcMessage.getMeasID() == finalMes.getMeasID();
                // The height comes from nonFinal1 only when the session is new. Later lengths with
                // the same measID add to the existing model.
                handleWallAreaMeasurement(edcMessage, nonFinal1, now, operator);
                copyWallAreaToDistanceMeasurement(distanceMeasurement);
                break;
            case 26:
                if (nonFinal1 == null || nonFinal1.getMeasID() != edcMessage.getMeasID()) {
                    Logger.w(TAG, INVALID_MEASUREMENT_MISSING_PACKAGE_OF_A_MULTI_MESSAGE_MEASUREMENT);
                    return;
                }
                if (nonFinal2 == null || nonFinal2.getMeasID() != edcMessage.getMeasID()) {
                    Logger.w(TAG, INVALID_MEASUREMENT_MISSING_PACKAGE_OF_A_MULTI_MESSAGE_MEASUREMENT);
                    return;
                }

                distanceMeasurement.setResultType(14);
                distanceMeasurement.setResultName(mContext.getResources().getString(R.string.trapezoid));
                distanceMeasurement.setType1(1);
                distanceMeasurement.setType2(1);
                distanceMeasurement.setType3(1);
                distanceMeasurement.setValue1(nonFinal1.getComp1());
                distanceMeasurement.setValue2(nonFinal2.getComp1());
                distanceMeasurement.setValue3(edcMessage.getComp1());
                resultOverwritten = finalMes != null && edcMessage.getMeasID() == finalMes.getMeasID();
                break;
            case 8:
                distanceMeasurement.setResultName(mContext.getResources().getString(R.string.angle));
                distanceMeasurement.setResultType(4);
                resultOverwritten = false;

                // Angle modes replace the reference level with 4 for angle reference 0 and 5 for
                // angle reference 1. Any other angle reference keeps the reference level set
                // earlier.
                if (getAngleReference() == 0) {
                    distanceMeasurement.setDeviceReference(4);
                } else if (getAngleReference() == 1) {
                    distanceMeasurement.setDeviceReference(5);
                }
                break;
            case 9:
                distanceMeasurement.setResultType(4);
                distanceMeasurement.setType1(4);
                distanceMeasurement.setType2(4);
                resultOverwritten = false;

                if (getAngleReference() == 0) {
                    distanceMeasurement.setDeviceReference(4);
                } else if (getAngleReference() == 1) {
                    distanceMeasurement.setDeviceReference(5);
                }
                break;
            case 29:
                distanceMeasurement.setResultName(mContext.getResources().getString(R.string.measurement_type_wall_angle));
                distanceMeasurement.setResultType(29);
                resultOverwritten = false;

                if (getAngleReference() == 0) {
                    distanceMeasurement.setDeviceReference(4);
                } else if (getAngleReference() == 1) {
                    distanceMeasurement.setDeviceReference(5);
                }
                break;
            case 31:
                if (nonFinal1 == null || nonFinal1.getMeasID() != edcMessage.getMeasID()) {
                    Logger.w(TAG, INVALID_MEASUREMENT_MISSING_PACKAGE_OF_A_MULTI_MESSAGE_MEASUREMENT);
                    return;
                }
                // The first final packet of a measID opens the session. Later finals with the same
                // id reuse its uuid as referenceId, so the results stay grouped.
                if (!p2pDistanceSession.belongsTo(edcMessage.getMeasID())) {
                    DistanceMeasurementModel p2pModel = new DistanceMeasurementModel();
                    p2pDistanceSession.open(edcMessage.getMeasID(), JsonUtils.createIdentifier(), p2pModel);
                }
                distanceMeasurement.setReferenceId(p2pDistanceSession.getUuid());
                distanceMeasurement.setResultType(31);
                distanceMeasurement.setResultName(mContext.getResources().getString(R.string.measurement_type_point_to_point_distance));
                distanceMeasurement.setType1(1);
                distanceMeasurement.setValue1(nonFinal1.getComp1());
                distanceMeasurement.setType2(1);
                distanceMeasurement.setValue2(edcMessage.getComp1());
                distanceMeasurement.setType3(4);
                distanceMeasurement.setValue3(edcMessage.getComp2());
                distanceMeasurement.setResultManual(false);
                resultOverwritten = finalMes != null && edcMessage.getMeasID() == finalMes.getMeasID();

                Logger.d(TAG, "P2P Distance FINAL: result=" + edcMessage.getResult()
                        + ", firstDist=" + nonFinal1.getComp1()
                        + ", secondDist=" + edcMessage.getComp1()
                        + ", angle=" + edcMessage.getComp2());
                break;
            default:
                resultOverwritten = false;
                break;
        }

        // Updated for every final packet that gets this far, including ones only flagged as
        // overwritten.
        finalMes = edcMessage;

        if (resultOverwritten) {
            Logger.w(TAG,
                    "Unhandled correction of final message by user -> will be saved as new measurement");
        }
        // Wall and point-to-point area results go out as create-then-update through their
        // sessions. The area session is closed after its final packet, and its id is remembered so
        // late packets are ignored.
        if (formula == 15) {
            dispatchSessionMeasurement(wallAreaSession, distanceMeasurement);
        } else if (formula == 35) {
            dispatchSessionMeasurement(p2pAreaSession, distanceMeasurement);
            lastFinalizedP2PAreaMeasId = edcMessage.getMeasID();
            p2pAreaSession.reset();
        } else {
            // All other finals are always reported as new measurements, marked as history while a
            // download runs.
            onDeviceMessageHandler.onGLMMeasurementCreated(distanceMeasurement, syncHistoryState == DOWNLOAD_RUNNING);
        }
    }

    /**
     * Turns one sync container into a model. It drops empty results, more than two errors and
     * unknown calc indicators, and only handles the listed modes.
     */
    private void saveSyncMessage(final SyncInputMessage syncMessage) {
        if (currentDevice == null) {
            Logger.d(TAG, "Current device is null. Ignore sync message: " + syncMessage);
            return;
        }

        if (mContext == null) {
            Logger.d(TAG, "Context is null. Ignoring sync message: " + syncMessage);
            return;
        }

        Logger.e(TAG, " saveSyncMessage -- syncMessage" + syncMessage);

        // Taken from the message before any filter, so the angle reference changes even when the
        // message is dropped.
        setAngleReference(syncMessage.getAngleReference());

        if (syncMessage.getResult() == 0) {
            Logger.d(TAG, "Ignore syncMessage with empty result: " + syncMessage);
            return;
        } else if (syncMessage.getErrors() > 2) {
            Logger.d(TAG, "Ignore syncMessage with errors: " + syncMessage);
            return;
        }

        LocalDate now;
        try {
            // The date is the local start of the birth day plus the timestamp in seconds, cut back
            // to a day. Example: 90000 seconds is 25 hours, which gives the day after the birth
            // day. Any exception, such as a missing birth date, drops the message.
            now = currentDevice.getBirthDate().toInstant().atZone(ZoneId.systemDefault()).toLocalDate().atStartOfDay().plusSeconds(syncMessage.getTimestamp()).toLocalDate();
        } catch (Exception e) {
            Logger.e(TAG, "Exception ", e);
            return;
        }

        int operator;
        // calcIndicator 0 maps to operator 0, 3 to operator 1 and 4 to operator 2; any other value
        // drops the message.
        int calcIndicator = syncMessage.getCalcIndicator();
        if (calcIndicator == 0){
            operator = 0;
        } else if (calcIndicator == 3){
            operator = 1;
        } else if (calcIndicator == 4) {
            operator = 2;
        } else {
            Logger.d(TAG, "Ignore syncMessage with invalid calcIndicator: " + syncMessage);
            return;
        }

        int type = syncMessage.getMode();

        if (type == 1
                || type == 2
                || type == 3
                || type == 4
                || type == 6
                || type == 7
                || type == 8
                || type == 9
                || type == 10) {
            final DistanceMeasurementModel distanceMeasurement = new DistanceMeasurementModel();
            distanceMeasurement.setCreatedDate(DateUtils.getCurrentDateTime());
            distanceMeasurement.setModifiedDate(DateUtils.getCurrentDateTime());
            distanceMeasurement.setDeviceId(currentDevice.getId());
            distanceMeasurement.setOperator(operator);
            distanceMeasurement.setResultType(type);
            distanceMeasurement.setResultValue(syncMessage.getResult());
            distanceMeasurement.setResultTimestamp(now.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
            distanceMeasurement.setTimestamp1(distanceMeasurement.getResultTimestamp());
            distanceMeasurement.setTimestamp2(distanceMeasurement.getResultTimestamp());
            distanceMeasurement.setTimestamp3(distanceMeasurement.getResultTimestamp());
            distanceMeasurement.setName1(mContext.getResources().getString(R.string.a));
            distanceMeasurement.setName2(mContext.getResources().getString(R.string.b));
            distanceMeasurement.setName3(mContext.getResources().getString(R.string.c));
            distanceMeasurement.setDeviceReference(getReferenceLevel());

            switch (type) {
                case 3:
                    distanceMeasurement.setResultName(mContext.getResources().getString(R.string.container));
                    break;
                case 2:
                case 10:
                    distanceMeasurement.setResultName(mContext.getResources().getString(R.string.area));
                    break;
                case 4:
                    distanceMeasurement.setResultName(mContext.getResources().getString(R.string.angle));

                    if (getAngleReference() == 0) {
                        distanceMeasurement.setDeviceReference(4);
                    } else if (getAngleReference() == 1) {
                        distanceMeasurement.setDeviceReference(5);
                    }
                    break;
                default:
                    distanceMeasurement.setResultName(mContext.getResources().getString(R.string.measurement_0));
                    break;
            }
            // Values and types depend on the operator and are filled in after the result name.
            setValuesAndTypes(operator, distanceMeasurement, syncMessage, type);

            onDeviceMessageHandler.onGLMMeasurementCreated(distanceMeasurement, syncHistoryState == DOWNLOAD_RUNNING);

            return;
        }
        Logger.d(TAG, "Ignore syncMessage with type: " + syncMessage);
    }

    /**
     * delimeter is the operator. With 0, all three distances are copied and the types follow the
     * mode. Otherwise both types copy the result type, and distance1 and distance3 become value1
     * and value2 while distance2 is not used.
     */
    private void setValuesAndTypes(final int delimeter, final DistanceMeasurementModel distanceMeasurement, final SyncInputMessage syncMessage, final int type) {
        if (delimeter == 0) {
            distanceMeasurement.setValue1(syncMessage.getDistance1());
            distanceMeasurement.setValue2(syncMessage.getDistance2());
            distanceMeasurement.setValue3(syncMessage.getDistance3());

            switch (type) {
                case 2:
                case 6:
                    distanceMeasurement.setType1(1);
                    distanceMeasurement.setType2(1);
                    break;
                case 3:
                    distanceMeasurement.setType1(1);
                    distanceMeasurement.setType2(1);
                    distanceMeasurement.setType3(1);
                    break;
                case 7:
                case 8:
                    distanceMeasurement.setType1(1);
                    distanceMeasurement.setType2(4);
                    break;
                case 9:
                    distanceMeasurement.setType1(1);
                    distanceMeasurement.setType2(1);
                    distanceMeasurement.setType3(4);
                    break;
                case 10:
                    distanceMeasurement.setType1(1);
                    distanceMeasurement.setType2(1);
                    distanceMeasurement.setType3(1);
                    break;
                default:
                    break;
            }
        } else {
            // Must run after setResultType, which saveSyncMessage calls earlier.
            distanceMeasurement.setType1(distanceMeasurement.getResultType());
            distanceMeasurement.setType2(distanceMeasurement.getResultType());

            distanceMeasurement.setValue1(syncMessage.getDistance1());
            distanceMeasurement.setValue2(syncMessage.getDistance3());
        }
    }

    public MTBluetoothDevice getBTDevice() {
        return bluetoothDevice;
    }

    public int getReferenceLevel() {
        return referenceLevel;
    }

    public void setReferenceLevel(int ref) {
        referenceLevel = ref;
    }

    public int getAngleReference() {
        return angleReference;
    }

    private void setAngleReference(int angRef) {
        angleReference = angRef;
    }

    public int getLastMeasurementMode() {
        return measurementMode;
    }

    public void setLastMeasurementMode(int lastMode) {
        measurementMode = lastMode;
    }

    public int getLastReceivedMessage() {
        return lastReceivedMessage;
    }

    public void setLastReceivedMessage(int last) {
        lastReceivedMessage = last;
    }

    /**
     * Returns early for status packets and inactive sessions. It keeps the session only when
     * devMode is one of sessionModes and the id matches; any other combination resets it.
     */
    private void resetSessionIfNeeded(MultiPacketSession session, int devMode,
                                      int incomingId, boolean isStatus, int... sessionModes) {
        if (isStatus || !session.isActive()) return;
        for (int mode : sessionModes) {
            if (devMode == mode) {
                if (session.belongsTo(incomingId)) return;
                break;
            }
        }
        session.reset();
    }

    /**
     * The first dispatch of a session creates the model and later ones update it. markCreated runs
     * after the callback.
     */
    private void dispatchSessionMeasurement(MultiPacketSession session,
                                            DistanceMeasurementModel model) {
        boolean isHistory = syncHistoryState == DOWNLOAD_RUNNING;
        if (!session.isCreated()) {
            onDeviceMessageHandler.onGLMMeasurementCreated(model, isHistory);
            session.markCreated();
        } else {
            onDeviceMessageHandler.onGLMMeasurementUpdated(model, isHistory);
        }
    }

    /**
     * Copies only the scalar fields. Wall-area and point-to-point lists are left for the callers
     * to copy.
     */
    private static void copyModelFields(DistanceMeasurementModel src,
                                        DistanceMeasurementModel dst) {
        dst.setId(src.getId());
        dst.setCreatedDate(src.getCreatedDate());
        dst.setModifiedDate(src.getModifiedDate());
        dst.setReferenceId(src.getReferenceId());
        dst.setDeviceId(src.getDeviceId());
        dst.setResultType(src.getResultType());
        dst.setResultName(src.getResultName());
        dst.setResultValue(src.getResultValue());
        dst.setResultTimestamp(src.getResultTimestamp());
        dst.setTimestamp1(src.getTimestamp1());
        dst.setTimestamp2(src.getTimestamp2());
        dst.setTimestamp3(src.getTimestamp3());
        dst.setType1(src.getType1());
        dst.setType2(src.getType2());
        dst.setType3(src.getType3());
        dst.setName1(src.getName1());
        dst.setName2(src.getName2());
        dst.setName3(src.getName3());
        dst.setValue1(src.getValue1());
        dst.setValue2(src.getValue2());
        dst.setValue3(src.getValue3());
        dst.setOperator(src.getOperator());
        dst.setDeviceReference(src.getDeviceReference());
        dst.setResultManual(src.isResultManual());
    }

    /**
     * The measID decides whether a new wall is started or a length is added. Both paths then set
     * the shared date and operator.
     */
    private void handleWallAreaMeasurement(EDCInputMessage edcMessage,
                                            EDCInputMessage rightDist, LocalDate timestamp, int operator) {
        long timestampMs = timestamp.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        if (isNewWallAreaSession(edcMessage.getMeasID())) {
            initializeNewWallAreaSession(edcMessage, rightDist, timestampMs);
        } else {
            updateExistingWallAreaSession(edcMessage, timestampMs);
        }
        updateWallAreaTimestamps(timestampMs, operator);
    }

    private boolean isNewWallAreaSession(int measID) {
        return !wallAreaSession.belongsTo(measID);
    }

    private void initializeNewWallAreaSession(EDCInputMessage edcMessage,
                                               EDCInputMessage leftDist, long timestampMs) {
        // UUID.fromString throws IllegalArgumentException when the identifier is not in UUID form,
        // and toString writes it back in canonical form.
        String newUuid = UUID.fromString(JsonUtils.createIdentifier()).toString();
        DistanceMeasurementModel model = new DistanceMeasurementModel();
        wallAreaSession.open(edcMessage.getMeasID(), newUuid, model);

        model.setId(edcMessage.getMeasID());
        model.setReferenceId(newUuid);
        model.setCreatedDate(DateUtils.getCurrentDateTime());
        model.setDeviceId(currentDevice.getId());
        model.setResultType(10);
        model.setResultName(mContext.getResources().getString(R.string.wall_area));
        model.setType1(1);
        model.setType2(1);
        model.setType3(1);
        model.setName1(mContext.getResources().getString(R.string.height));
        model.setName2(mContext.getResources().getString(R.string.length));
        model.setName3("Total Length"); // NOSONAR
        model.setDeviceReference(getReferenceLevel());

        // The first part's distance becomes the height, and this final packet's distance becomes
        // the first length.
        float height = leftDist.getComp1();
        float rightLength = edcMessage.getComp1();
        model.setWallAreaHeight(height);
        model.setValue1(height);

        model.getWallAreaLengths().add(rightLength);
        model.getWallAreaLengthTimestamps().add(timestampMs);
        // The running total starts at the first length.
        updateWallAreaTotals(rightLength, height);
        model.setValue2(rightLength);

        Logger.d(TAG, "New wall area session. ID=" + edcMessage.getMeasID()
                + ", height=" + height + ", firstLength=" + rightLength);
    }

    private void updateExistingWallAreaSession(EDCInputMessage edcMessage, long timestampMs) {
        DistanceMeasurementModel model = wallAreaSession.getModel();
        float currentLength = edcMessage.getComp1();
        model.getWallAreaLengths().add(currentLength);
        model.getWallAreaLengthTimestamps().add(timestampMs);
        // Example: height 2.5 with lengths 3 and then 4 gives a total length of 7 and an area of
        // 17.5.
        updateWallAreaTotals(model.getWallAreaTotalLength() + currentLength,
                model.getWallAreaHeight());
        model.setValue2(currentLength);

        Logger.d(TAG, "Wall area updated. ID=" + edcMessage.getMeasID()
                + ", lengths=" + model.getWallAreaLengths().size());
    }

    private void updateWallAreaTotals(float totalLength, float height) {
        DistanceMeasurementModel model = wallAreaSession.getModel();
        model.setWallAreaTotalLength(totalLength);
        model.setValue3(totalLength);
        // The float product is widened to double only after it has been computed in float.
        double area = height * totalLength;
        model.setWallAreaTotalArea(area);
        model.setResultValue(area);
    }

    private void updateWallAreaTimestamps(long timestampMs, int operator) {
        DistanceMeasurementModel model = wallAreaSession.getModel();
        model.setModifiedDate(DateUtils.getCurrentDateTime());
        model.setResultTimestamp(timestampMs);
        model.setTimestamp1(timestampMs);
        model.setTimestamp2(timestampMs);
        model.setTimestamp3(timestampMs);
        model.setOperator(operator);
    }

    /**
     * The target's lists are cleared and refilled, so the dispatched model carries the same
     * lengths and timestamps as the session.
     */
    private void copyWallAreaToDistanceMeasurement(DistanceMeasurementModel distance) {
        DistanceMeasurementModel wall = wallAreaSession.getModel();
        copyModelFields(wall, distance);
        distance.setWallAreaHeight(wall.getWallAreaHeight());
        distance.getWallAreaLengths().clear();
        distance.getWallAreaLengths().addAll(wall.getWallAreaLengths());
        distance.getWallAreaLengthTimestamps().clear();
        distance.getWallAreaLengthTimestamps().addAll(wall.getWallAreaLengthTimestamps());
        distance.setWallAreaTotalLength(wall.getWallAreaTotalLength());
        distance.setWallAreaTotalArea(wall.getWallAreaTotalArea());
    }

    /**
     * The first direct distance comes from the mode 32 packet. The result stays 0 until an area
     * point arrives.
     */
    private void openP2PAreaSession(EDCInputMessage edcMessage) {
        String newUuid = JsonUtils.createIdentifier();
        DistanceMeasurementModel model = new DistanceMeasurementModel();
        p2pAreaSession.open(edcMessage.getMeasID(), newUuid, model);

        model.setId(edcMessage.getMeasID());
        model.setReferenceId(newUuid);
        model.setCreatedDate(DateUtils.getCurrentDateTime());
        model.setDeviceId(currentDevice.getId());
        model.setResultType(35);
        model.setResultName(mContext.getResources().getString(
                R.string.measurement_type_point_to_point_area));
        model.setDeviceReference(getReferenceLevel());
        model.setResultValue(0.0);

        model.getP2pAreaDirectDistances().add(edcMessage.getComp1());

        Logger.d(TAG, "P2P area session opened. ID=" + edcMessage.getMeasID()
                + ", length1=" + edcMessage.getComp1());
    }

    private void appendP2PAreaPoint(EDCInputMessage edcMessage, long timestampMs, int operator) {
        DistanceMeasurementModel model = p2pAreaSession.getModel();
        model.getP2pAreaDirectDistances().add(edcMessage.getComp1());

        // A comp2 of 0 means the point has no indirect distance, so nothing is added to that list.
        if (edcMessage.getComp2() != 0f) {
            model.getP2pAreaIndirectDistances().add(edcMessage.getComp2());
        }

        model.setResultValue(edcMessage.getResult());
        model.setModifiedDate(DateUtils.getCurrentDateTime());
        model.setResultTimestamp(timestampMs);
        model.setTimestamp1(timestampMs);
        model.setTimestamp2(timestampMs);
        model.setTimestamp3(timestampMs);
        model.setOperator(operator);

        Logger.d(TAG, "P2P area point appended. directs="
                + model.getP2pAreaDirectDistances().size()
                + ", indirects=" + model.getP2pAreaIndirectDistances().size()
                + ", area=" + edcMessage.getResult());
    }

    /**
     * Only the area, date and operator change here; the distance lists are kept as the points
     * built them.
     */
    private void updateP2PAreaFinalResult(EDCInputMessage edcMessage, long timestampMs, int operator) {
        DistanceMeasurementModel model = p2pAreaSession.getModel();
        model.setResultValue(edcMessage.getResult());
        model.setModifiedDate(DateUtils.getCurrentDateTime());
        model.setResultTimestamp(timestampMs);
        model.setTimestamp1(timestampMs);
        model.setTimestamp2(timestampMs);
        model.setTimestamp3(timestampMs);
        model.setOperator(operator);

        Logger.d(TAG, "P2P area FINAL result set. directs="
                + model.getP2pAreaDirectDistances().size()
                + ", indirects=" + model.getP2pAreaIndirectDistances().size()
                + ", finalArea=" + edcMessage.getResult());
    }

    /**
     * Returns a separate model whose lists hold copies of the session's entries, so points
     * appended later do not show up in an update already dispatched.
     */
    private DistanceMeasurementModel snapshotP2PArea() {
        DistanceMeasurementModel snapshot = new DistanceMeasurementModel();
        DistanceMeasurementModel src = p2pAreaSession.getModel();
        copyModelFields(src, snapshot);
        snapshot.getP2pAreaDirectDistances().addAll(src.getP2pAreaDirectDistances());
        snapshot.getP2pAreaIndirectDistances().addAll(src.getP2pAreaIndirectDistances());
        return snapshot;
    }

    /**
     * Modes whose reply to indicator 0 must be followed by a request for the first non-final part
     * of the same index.
     */
    private boolean hasMoreEDCMessages(final int measurementMode) {
        return measurementMode == 4
                || measurementMode == 7
                || measurementMode == 13
                || measurementMode == 15
                || measurementMode == 26
                || measurementMode == 31;
    }

    // final distance or container messages
    private static boolean isFinalEDCMessage(final int edcMode) {
        // Only these modes build a model in saveEDCMessage. Any other non-status mode that is
        // neither a non-final part nor 33 or 34 is logged and dropped.
        return edcMode == 1  //single
                || edcMode == 2
                || edcMode == 4 //area
                || edcMode == 7
                || edcMode == 8
                || edcMode == 22
                || edcMode == 9
                || edcMode == 10
                || edcMode == 11
                || edcMode == 13
                || edcMode == 15
                || edcMode == 16
                || edcMode == 17
                || edcMode == 18
                || edcMode == 19
                || edcMode == 20
                || edcMode == 21
                || edcMode == 26
                || edcMode == 29
                || edcMode == 31
                || edcMode == 35;
    }

    /**
     * Parts that come before the final packet. A mode listed here must also get a matching case in
     * the final packet's branch.
     */
    private static boolean isFirstNonFinalEDCMessage(final int edcMode) {
        return edcMode == 3
                || edcMode == 5
                || edcMode == 12
                || edcMode == 14
                || edcMode == 24
                || edcMode == 30
                || edcMode == 32;
    }

    /**
     * Second parts, read as nonFinal2 by the three-part modes.
     */
    private static boolean isSecondNonFinalEDCMessage(final int edcMode) {
        return edcMode == 6
                || edcMode == 25;
    }

    /**
     * Control byte for EDC history requests: a 6-bit list index and a 2-bit indicator, 8 bits in
     * all.
     */
    class RemoteCtrlByte extends BitField {

        private static final long serialVersionUID = 1L;

        /**
         * The fields are declared in this order, which fixes how the BitField lays them out in the
         * byte.
         */
        final Field
                listIndex = new Field(this, 6), // 6 bits
                indicator = new Field(this, 2);
    }
}
