/*
 * Runs a sync session with a measuring device over an MtProtocol link and turns the device's
 * messages into DistanceMeasurementModel objects for a MeasurementResultHandler. connect builds a
 * BLE or classic protocol object from the connection type, registers this class as its observer
 * and sends an opening sync-control message, so every later reply arrives through onEvent. While
 * syncState is nonzero a list download is running: onEvent requests items one by one with
 * requestSyncItem, gathers multi-part EDC items in firstMessage, secondMessage, pendingMessage and
 * timeMessage, and hands them to processEdcMessage or processSyncMessage until lastIndex is
 * reached. Outside a download, each sync or EDC message is broadcast in-app as an MTSyncContainer;
 * every one after the first also becomes a measurement. The fields are shared, unsynchronised
 * state between the caller's thread and the protocol's callbacks.
 */
package app.measurement;

import android.content.Context;
import android.content.Intent;

import com.bosch.mtprotocol.MtMessage;
import com.bosch.mtprotocol.MtProtocol;
import com.bosch.mtprotocol.glm100C.MtProtocolBLEImpl;
import com.bosch.mtprotocol.glm100C.MtProtocolImpl;
import com.bosch.mtprotocol.glm100C.connection.MtAsyncConnection;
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
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.model.DistanceMeasurementModel;
import com.bosch.ptmt.cysano.model.device.DeviceSettings;
import com.bosch.ptmt.cysano.model.device.GLMDevice;
import com.bosch.ptmt.cysano.model.device.MTSyncContainer;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Objects;
import java.util.TimeZone;

import app.sync.SyncEventListener;

/**
 * Observer of one protocol session at a time; connect replaces any earlier session, and every
 * event clears awaitingFirstSync and usually sets ready.
 */
public final class SyncController implements MtProtocol.MTProtocolEventObserver {
    public final Context context;
    /**
     * Holds a MeasurementResultHandler, so that type must implement SyncEventListener; the two
     * processing methods cast it back to MeasurementResultHandler to report measurements.
     */
    public final SyncEventListener listener;
    /**
     * Index of the EDC list item being downloaded; onEvent increments it after each item completes
     * and compares it with lastIndex to decide when to stop.
     */
    public int messageIndex = 0;
    /**
     * Highest list index the device reported, copied from getMeasListIndex of each
     * SyncInputMessage handled outside a download; both download loops stop when the current index
     * equals it.
     */
    public int lastIndex = 0;
    /**
     * 0 means idle, so onEvent skips download handling; requestSyncItem sets 1 unless the value is
     * 4. When it is 4, onEvent ends the download after the current item, and listeners get a true
     * flag only while it is 1.
     */
    public int syncState = 0;
    /**
     * EDC message that flushPendingMessages processes last; by then the stored first and second
     * parts are in place for it to combine with.
     */
    public EDCInputMessage pendingMessage = null;
    /**
     * First part of a multi-message EDC item (dev modes 3, 5, 12, 14, 24); later parts are paired
     * with it only when their getMeasID matches.
     */
    public EDCInputMessage firstMessage;
    /**
     * Second part of a multi-message EDC item (dev modes 6, 25), matched by getMeasID like
     * firstMessage.
     */
    public EDCInputMessage secondMessage;
    /**
     * Dev mode 57 message carrying the item's time in seconds; processEdcMessage reads it once for
     * the next measurement it dates and then clears it.
     */
    public EDCInputMessage timeMessage = null;
    public MTSyncContainer syncContainer;
    /**
     * Null whenever no session is open; disconnect destroys it and sets it back to null.
     */
    public MtProtocol protocol;
    public DeviceAddressKey device;
    public GLMDevice glmDevice;
    /**
     * False while a request sent by connect or requestSyncItem is outstanding; onEvent sets it
     * back to true on any event.
     */
    public boolean ready;
    /**
     * Reference edge from the last sync or EDC message, used as the device reference of non-angle
     * measurements.
     */
    public int distanceReference;
    /**
     * Angle reference: 0 maps angle results to device reference 4, 1 maps them to 5, and any other
     * value leaves distanceReference in place.
     */
    public int angleReference;
    /**
     * Last EDC message that produced a measurement, compared by getMeasID with the next one in the
     * multi-part cases.
     */
    public EDCInputMessage previousMessage;
    /**
     * True from connect until the first message is handled; that first sync or EDC message only
     * sets up lastIndex and the device, and is not reported as a measurement.
     */
    public boolean awaitingFirstSync;

    public SyncController(Context context, MeasurementResultHandler listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Ends a running download by returning syncState to idle, then detaches and destroys the
     * protocol. A second call finds protocol null and leaves it alone, so calling it repeatedly is
     * harmless.
     */
    public final void disconnect() {
        if (syncState != 0) {
            syncState = 0;
            ready = true;
        }
        if (protocol != null) {
            // The observer is removed before destroy, so no event from the old protocol reaches
            // onEvent after this point.
            protocol.removeObserver(this);
            protocol.destroy();
            protocol = null;
        }
    }

    /**
     * Opens a new session. The old one is torn down first so it cannot keep calling onEvent, and
     * the device key is stored before the opening message is chosen.
     */
    public final void connect(MtAsyncConnection connection, DeviceAddressKey deviceKey) {
        disconnect();
        device = deviceKey;
        // Only BleAsyncConnection gets the BLE implementation; every other connection type uses
        // MtProtocolImpl.
        this.protocol = connection instanceof BleAsyncConnection ? new MtProtocolBLEImpl() : new MtProtocolImpl();
        protocol.addObserver(this);
        // Requests unanswered within this timeout reach onEvent as MtProtocolRequestTimeoutEvent,
        // which only sets ready.
        protocol.setTimeout(500);
        protocol.initialize(connection);
        this.ready = true;
        // Arms first-message handling, so the first sync or EDC reply sets up lastIndex and
        // glmDevice instead of producing a measurement.
        this.awaitingFirstSync = true;
        if (protocol != null) {
            ready = false;

            if (device != null) {
                // EDC devices get an EDCOutputMessage with sync control 1 and dev mode 0, and
                // sync-list devices get a SyncOutputMessage with sync control 1. A device of
                // neither type gets no opening message.
                if (DeviceTypes.isEdcDevice(device)) {
                    EDCOutputMessage outputMessage = new EDCOutputMessage();
                    outputMessage.setSyncControl(1);
                    outputMessage.setDevMode(0);
                    protocol.sendMessage(outputMessage);
                } else if (DeviceTypes.isSyncListDevice(device)) {
                    SyncOutputMessage outputMessage = new SyncOutputMessage();
                    outputMessage.setSyncControl(1);
                    protocol.sendMessage(outputMessage);
                }
            }
        }
    }

    /**
     * Creates the GLMDevice record that both processing methods require; they drop every message
     * while glmDevice is null. birthDate is the base time: processSyncMessage adds each item's
     * timestamp in seconds to it. With no device key nothing is created.
     */
    public final void createDevice(Date birthDate) {
        if (device != null) {
            glmDevice = new GLMDevice();
            glmDevice.setName(device.name);
            glmDevice.setMacAddress(device.device.getAddress());
            glmDevice.setBirthDate(birthDate);
        }
    }


    /**
     * Asks the device for one list item and marks the controller busy; state 4 is kept so a
     * pending stop request is not lost. For EDC devices, subIndex picks which part of item index
     * is wanted (the code uses 0 for the item, 1, 2 and 3 for follow-up parts); for sync-list
     * devices subIndex is ignored. A device of neither type gets no message, and the only effect
     * is the state change.
     */
    public final void requestSyncItem(int index, int subIndex) {
        if (syncState != 4) {
            syncState = 1;
        }

        ready = false;
        if (DeviceTypes.isEdcDevice(device)) {
            EDCOutputMessage outputMessage = new EDCOutputMessage();
            // Dev mode 58 is the one that carries the remote-control data built below.
            outputMessage.setDevMode(58);
            outputMessage.setSyncControl(1);
            RemoteControlData remoteControlData = new RemoteControlData();
            remoteControlData.typeBits.setValue(index);
            remoteControlData.operatorBits.setValue(subIndex);
            outputMessage.setRemoteCtrlData(remoteControlData.getValue());
            protocol.sendMessage(outputMessage);
        } else if (DeviceTypes.isSyncListDevice(device)) {
            SyncListOutputMessage outputMessage = new SyncListOutputMessage();
            // Sync-list devices are asked for the range from index to index + 1; for example index
            // 5 sends from 5 to 6.
            outputMessage.setIndexFrom(index);
            outputMessage.setIndexTo(index + 1);
            protocol.sendMessage(outputMessage);
        }
    }

    // Remote control payload: a 6-bit list index followed by a 2-bit sub-index.
    public final class RemoteControlData extends BitField {
        /**
         * Six bits hold list indexes 0 to 63.
         */
        public final Field typeBits = new Field(this, 6);
        /**
         * Two bits hold sub-indexes 0 to 3, which covers every value requestSyncItem is called
         * with.
         */
        public final Field operatorBits = new Field(this, 2);
    }

    /**
     * Turns one EDC message into at most one measurement for the listener. Dev modes 0, 59 to 63
     * and any mode not in the measurement list are dropped. First-part modes (3, 5, 12, 14, 24)
     * and second-part modes (6, 25) are only stored for a later message with the same getMeasID.
     * Multi-part results (7, 13, 15, 26) are reported only when the matching stored parts exist;
     * otherwise the method returns without reporting.
     */
    public final void processEdcMessage(EDCInputMessage edcInputMessage) {
        // Measurements need a device id and string resources, so the message is dropped until
        // createDevice has run and while context is null.
        if (glmDevice == null) {
            edcInputMessage.toString();
            return;
        }
        if (context == null) {
            edcInputMessage.toString();
            return;
        }
        Objects.toString(edcInputMessage);
        int devMode = edcInputMessage.getDevMode();

        // The converted mode is not used; every check below compares the raw dev mode.
        EDCInputMessage.turnEDCModeToSyncMode(devMode);
        if (devMode == 0 || devMode == 59 || devMode == 60 || devMode == 61 || devMode == 62) {
            edcInputMessage.toString();
            return;
        } else if (devMode == 63) {
            edcInputMessage.toString();
            return;
        } else {
            // Operator comes from the mode alone: 16, 18 and 20 give 1, 17, 19 and 21 give 2, and
            // every other mode gives 0.
            int operator = 0;
            if (devMode == 16 || devMode == 18 || devMode == 20) {
                operator = 1;
            } else if (devMode == 17 || devMode == 19 || devMode == 21) {
                operator = 2;
            }

            boolean isFirstMessage = devMode == 3 || devMode == 5 || devMode == 12 || devMode == 14 || devMode == 24;
            // A first part is only kept, replacing any earlier one; it is combined later when the
            // message that completes it arrives.
            if (isFirstMessage) {
                firstMessage = edcInputMessage;
                return;
            } else {
                boolean isSecondMessage = devMode == 6 || devMode == 25;
                if (isSecondMessage) {
                    secondMessage = edcInputMessage;
                    return;
                } else {
                    // Without a stored time message the measurement is dated now.
                    Date date = new Date();
                    if (timeMessage != null) {
                        // The device reports local time in seconds; shift it by the current zone offset.
                        TimeZone timeZone = new GregorianCalendar().getTimeZone();
                        int offset = timeZone.getRawOffset();
                        if (timeZone.inDaylightTime(new Date())) {
                            offset += timeZone.getDSTSavings();
                        }

                        // The seconds are turned into milliseconds and the zone offset is
                        // subtracted. For example, 3600 seconds in a zone with a one-hour offset
                        // gives 3600000 − 3600000 = 0 ms. The offset uses today's daylight-saving
                        // state, not the state at the time of measurement. The time message is
                        // cleared so it dates only this measurement.
                        date = new Date(EDCInputMessage.mtCastFromFloatToInt(timeMessage.getResult()) * 1000L - offset);
                        timeMessage = null;
                    }


                    // Dev modes that produce a measurement; every mode in this list also has its
                    // own case in the switch below.
                    boolean isMeasurement = devMode == 1 || devMode == 2 || devMode == 4 || devMode == 7 || devMode == 8 || devMode == 22 || devMode == 9 || devMode == 10 || devMode == 11 || devMode == 13 || devMode == 15 || devMode == 16 || devMode == 17 || devMode == 18 || devMode == 19 || devMode == 20 || devMode == 21 || devMode == 26;

                    if (isMeasurement) {
                        // Defaults apply to every mode and the switch then overrides them: the
                        // result value, comp1 and comp2 as values 1 and 2, a zero value 3 of type
                        // 0, the measurement id and distanceReference.
                        DistanceMeasurementModel measurementModel = new DistanceMeasurementModel();
                        measurementModel.setCreatedDate(date);
                        measurementModel.setModifiedDate(date);
                        measurementModel.setDeviceId(glmDevice.getId());
                        measurementModel.setOperator(operator);
                        measurementModel.setResultName(context.getResources().getString(R.string.container));
                        measurementModel.setResultValue(edcInputMessage.getResult());
                        measurementModel.setResultTimestamp(date.getTime());
                        measurementModel.setTimestamp1(measurementModel.getResultTimestamp());
                        measurementModel.setTimestamp2(measurementModel.getResultTimestamp());
                        measurementModel.setTimestamp3(measurementModel.getResultTimestamp());
                        measurementModel.setName1(context.getResources().getString(R.string.a));
                        measurementModel.setName2(context.getResources().getString(R.string.b));
                        measurementModel.setName3(context.getResources().getString(R.string.c));
                        measurementModel.setValue1(edcInputMessage.getComp1());
                        measurementModel.setValue2(edcInputMessage.getComp2());
                        measurementModel.setValue3(0.0F);
                        measurementModel.setType3(0);
                        measurementModel.setId(edcInputMessage.getMeasID());
                        // This replaces the container name set above, so modes without their own
                        // name are labelled as a measurement.
                        measurementModel.setResultName(context.getResources().getString(R.string.measurement));
                        measurementModel.setDeviceReference(distanceReference);
                        switch (devMode) {
                            case 1:
                                measurementModel.setResultName(context.getResources().getString(R.string.single));
                                measurementModel.setResultType(1);
                                break;
                            case 2:
                                measurementModel.setResultType(6);
                                measurementModel.setType1(1);
                                measurementModel.setType2(1);
                                // Mode 2 reports the components in reverse order, comp2 first.
                                measurementModel.setValue1(edcInputMessage.getComp2());
                                measurementModel.setValue2(edcInputMessage.getComp1());
                                break;
                            case 4:
                                measurementModel.setResultName(context.getResources().getString(R.string.area));
                                measurementModel.setResultType(2);
                                measurementModel.setType1(1);
                                measurementModel.setType2(1);
                                if (previousMessage != null) {
                                    int measurementID = edcInputMessage.getMeasID();
                                    int previousMeasurementID = previousMessage.getMeasID();
                                    if (measurementID == previousMeasurementID) {
                                        break;
                                    }
                                }
                                break;
                            case 7:
                                // Mode 7 needs both stored parts with this message's measurement
                                // id; with either missing or mismatched, the method returns and
                                // nothing is reported. The three values are first comp1, second
                                // comp1 and this comp1.
                                if (firstMessage != null && firstMessage.getMeasID() == edcInputMessage.getMeasID()) {
                                    if (secondMessage != null && secondMessage.getMeasID() == edcInputMessage.getMeasID()) {
                                        measurementModel.setResultType(3);
                                        measurementModel.setResultName(context.getResources().getString(R.string.container));
                                        measurementModel.setType1(1);
                                        measurementModel.setType2(1);
                                        measurementModel.setType3(1);
                                        measurementModel.setValue1(firstMessage.getComp1());
                                        measurementModel.setValue2(secondMessage.getComp1());
                                        measurementModel.setValue3(edcInputMessage.getComp1());
                                        if (previousMessage != null) {
                                            int measurementID = edcInputMessage.getMeasID();
                                            int previousMeasurementID = previousMessage.getMeasID();
                                            if (measurementID == previousMeasurementID) {
                                                break;
                                            }
                                        }
                                        break;
                                    } else {
                                        return;
                                    }
                                } else {
                                    return;
                                }
                            case 10:
                                measurementModel.setResultName(context.getResources().getString(R.string.measurement_type_indirect_height));
                                measurementModel.setResultType(7);
                                measurementModel.setType1(1);
                                measurementModel.setType2(4);
                                break;

                            case 11:
                                measurementModel.setResultName(context.getResources().getString(R.string.measurement_type_indirect_length));
                                measurementModel.setResultType(8);
                                measurementModel.setType1(1);
                                measurementModel.setType2(4);
                                break;

                            case 8:
                                measurementModel.setResultName(context.getResources().getString(R.string.angle));
                                measurementModel.setResultType(4);
                                // Angle results take their device reference from angleReference
                                // instead of distanceReference: 0 gives 4, 1 gives 5, and any
                                // other value keeps distanceReference.
                                if (angleReference == 0) {
                                    measurementModel.setDeviceReference(4);
                                } else if (angleReference == 1) {
                                    measurementModel.setDeviceReference(5);
                                }
                                break;

                            case 9:
                                measurementModel.setResultType(4);
                                measurementModel.setType1(4);
                                measurementModel.setType2(4);
                                if (angleReference == 0) {
                                    measurementModel.setDeviceReference(4);
                                } else if (angleReference == 1) {
                                    measurementModel.setDeviceReference(5);
                                }
                                break;

                            case 13:
                                // Mode 13 needs a stored first part with this measurement id. Its
                                // values are the first part's comp1 followed by this message's
                                // comp1 and comp2.
                                if (firstMessage == null || firstMessage.getMeasID() != edcInputMessage.getMeasID()) {
                                    return;
                                } else {
                                    measurementModel.setResultName(context.getResources().getString(R.string.indirect_double));
                                    measurementModel.setResultType(9);
                                    measurementModel.setType1(1);
                                    measurementModel.setType2(1);
                                    measurementModel.setType3(4);
                                    measurementModel.setValue1(firstMessage.getComp1());
                                    measurementModel.setValue2(edcInputMessage.getComp1());
                                    measurementModel.setValue3(edcInputMessage.getComp2());
                                    if (previousMessage != null) {
                                        int measurementID = edcInputMessage.getMeasID();
                                        int previousMeasurementID = previousMessage.getMeasID();
                                        if (measurementID == previousMeasurementID) {
                                            break;
                                        }
                                    }
                                    break;
                                }
                            case 26:
                                // Mode 26 follows the same rule as mode 7, needing both stored
                                // parts with matching ids, but is reported as result type 14.
                                if (firstMessage != null && firstMessage.getMeasID() == edcInputMessage.getMeasID()) {
                                    if (secondMessage != null && secondMessage.getMeasID() == edcInputMessage.getMeasID()) {
                                        measurementModel.setResultType(14);
                                        measurementModel.setResultName(context.getResources().getString(R.string.trapezoid));
                                        measurementModel.setType1(1);
                                        measurementModel.setType2(1);
                                        measurementModel.setType3(1);
                                        measurementModel.setValue1(firstMessage.getComp1());
                                        measurementModel.setValue2(secondMessage.getComp1());
                                        measurementModel.setValue3(edcInputMessage.getComp1());
                                        if (previousMessage != null) {
                                            int measurementID = edcInputMessage.getMeasID();
                                            int previousMeasurementID = previousMessage.getMeasID();
                                            if (measurementID == previousMeasurementID) {
                                                break;
                                            }
                                        }
                                        break;
                                    } else {
                                        return;
                                    }
                                } else {
                                    return;
                                }
                            case 15:
                                // Mode 15 needs only the first part. The values are first comp1,
                                // then this message's comp1 and comp2.
                                if (firstMessage != null && firstMessage.getMeasID() == edcInputMessage.getMeasID()) {
                                    measurementModel.setResultType(10);
                                    measurementModel.setResultName(context.getResources().getString(R.string.wall_area));
                                    measurementModel.setType1(1);
                                    measurementModel.setType2(1);
                                    measurementModel.setType3(1);
                                    measurementModel.setValue1(firstMessage.getComp1());
                                    measurementModel.setValue2(edcInputMessage.getComp1());
                                    measurementModel.setValue3(edcInputMessage.getComp2());
                                    if (previousMessage != null) {
                                        int measurementID = edcInputMessage.getMeasID();
                                        int previousMeasurementID = previousMessage.getMeasID();
                                        if (measurementID == previousMeasurementID) {
                                            break;
                                        }
                                    }
                                    break;
                                } else {
                                    return;
                                }
                            case 16:
                            case 17:
                                measurementModel.setResultType(1);
                                measurementModel.setType1(1);
                                measurementModel.setType2(1);
                                break;
                            case 18:
                            case 19:
                                measurementModel.setResultType(2);
                                measurementModel.setType1(2);
                                measurementModel.setType2(2);
                                break;
                            case 20:
                            case 21:
                                measurementModel.setResultType(3);
                                measurementModel.setType1(3);
                                measurementModel.setType2(3);
                                break;
                            case 22:
                                measurementModel.setResultType(22);
                                break;
                        }

                        // Recorded only for messages that produced a measurement, so the
                        // multi-part cases compare against the last reported one.
                        previousMessage = edcInputMessage;
                        // The listener's flag is true only during a download started by
                        // requestSyncItem (state 1), not for messages that arrive on their own.
                        boolean mode = syncState == 1;

                        ((MeasurementResultHandler) listener).onMeasurementReceived(measurementModel, mode);
                        return;
                    } else {
                        edcInputMessage.toString();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Replays the stored parts and then the pending message through processEdcMessage. The first
     * and second parts fall into the store-and-return path again, so only pendingMessage can
     * produce a measurement, and it finds the stored parts whose ids it needs. pendingMessage is
     * passed without a null check.
     */
    public final void flushPendingMessages() {
        if (this.firstMessage != null) {
            this.processEdcMessage(this.firstMessage);
        }

        if (this.secondMessage != null) {
            this.processEdcMessage(this.secondMessage);
        }

        this.processEdcMessage(this.pendingMessage);
    }

    /**
     * Turns one sync-list entry into at most one measurement. angleReference is taken from the
     * message before any filter, so even dropped entries update it. Entries with a result of
     * exactly 0, more than 2 errors, a calc indicator other than 0, 3 or 4, or a mode outside 1 to
     * 4 and 6 to 10 are dropped.
     */
    public final void processSyncMessage(SyncInputMessage syncInputMessage) {
        if (glmDevice == null) {
            Objects.toString(syncInputMessage);
            return;
        }
        if (context == null) {
            Objects.toString(syncInputMessage);
            return;
        }
        Objects.toString(syncInputMessage);
        angleReference = syncInputMessage.getAngleReference();
        if (syncInputMessage.getResult() == (float) 0) {
            syncInputMessage.toString();
            return;
        }
        if (syncInputMessage.getErrors() > 2) {
            syncInputMessage.toString();
            return;
        }
        int operator;

        Date date;
        // The entry time is the device birth date plus the entry timestamp in seconds. For
        // example, a birth date of 10:00:00 and a timestamp of 90 give 10:01:30. Any exception
        // while building the date drops the entry. The timestamp is cast to int, so values above
        // Integer.MAX_VALUE seconds wrap.
        try {
            Calendar dateCalendar = Calendar.getInstance();
            long itemTime = syncInputMessage.getTimestamp();
            dateCalendar.setTime(glmDevice.getBirthDate());
            dateCalendar.add(Calendar.SECOND, (int) itemTime);
            date = dateCalendar.getTime();
        } catch (Exception e) {
            return;
        }

        // Calc indicator 0 is a plain result; 3 and 4 map to operators 1 and 2.
        switch (syncInputMessage.getCalcIndicator()) {
            case 0:
                operator = 0;
                break;
            case 3:
                operator = 1;
                break;
            case 4:
                operator = 2;
                break;
            default:
                syncInputMessage.toString();
                return;
        }

        switch (syncInputMessage.getMode()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                DistanceMeasurementModel measurementModel = new DistanceMeasurementModel();
                measurementModel.setCreatedDate(date);
                measurementModel.setModifiedDate(date);
                measurementModel.setDeviceId(glmDevice.getId());
                measurementModel.setOperator(operator);
                // The device mode is used directly as the result type, so the name switch and type
                // switch below work on mode numbers.
                measurementModel.setResultType(syncInputMessage.getMode());
                measurementModel.setResultValue(syncInputMessage.getResult());
                measurementModel.setResultTimestamp(date.getTime());
                measurementModel.setTimestamp1(measurementModel.getResultTimestamp());
                measurementModel.setTimestamp2(measurementModel.getResultTimestamp());
                measurementModel.setTimestamp3(measurementModel.getResultTimestamp());
                measurementModel.setName1(context.getResources().getString(R.string.a));
                measurementModel.setName2(context.getResources().getString(R.string.b));
                measurementModel.setName3(context.getResources().getString(R.string.c));
                measurementModel.setDeviceReference(distanceReference);
                switch (measurementModel.getResultType()) {
                    case 4:
                        measurementModel.setResultName(context.getResources().getString(R.string.angle));
                        if (angleReference == 0) {
                            measurementModel.setDeviceReference(4);
                        } else if (angleReference == 1) {
                            measurementModel.setDeviceReference(5);
                        }
                        break;
                    case 2:
                    case 10:
                        measurementModel.setResultName(context.getResources().getString(R.string.area));
                        break;
                    case 3:
                        measurementModel.setResultName(context.getResources().getString(R.string.container));
                        break;
                    default:
                        measurementModel.setResultName(context.getResources().getString(R.string.measurement));
                        break;

                }
                // Results with an operator report distance1 and distance3, skip distance2, and
                // give both values the result type as their type.
                if (operator != 0) {
                    measurementModel.setType1(measurementModel.getResultType());
                    measurementModel.setType2(measurementModel.getResultType());
                    measurementModel.setValue1(syncInputMessage.getDistance1());
                    measurementModel.setValue2(syncInputMessage.getDistance3());
                } else {
                    // Plain results copy all three distances. The value types depend on the result
                    // type, and types 1 and 4 keep the model's defaults.
                    measurementModel.setValue1(syncInputMessage.getDistance1());
                    measurementModel.setValue2(syncInputMessage.getDistance2());
                    measurementModel.setValue3(syncInputMessage.getDistance3());
                    switch (measurementModel.getResultType()) {
                        case 2:
                        case 6:
                            measurementModel.setType1(1);
                            measurementModel.setType2(1);
                            break;
                        case 3:
                            measurementModel.setType1(1);
                            measurementModel.setType2(1);
                            measurementModel.setType3(1);
                            break;
                        case 8:
                            measurementModel.setType1(1);
                            measurementModel.setType2(4);
                            break;
                        case 7:
                            measurementModel.setType1(1);
                            measurementModel.setType2(4);
                            break;
                        case 9:
                            measurementModel.setType1(1);
                            measurementModel.setType2(1);
                            measurementModel.setType3(4);
                            break;
                        case 10:
                            measurementModel.setType1(1);
                            measurementModel.setType2(1);
                            measurementModel.setType3(1);
                            break;
                    }
                }

                ((MeasurementResultHandler) listener).onMeasurementReceived(measurementModel, syncState == 1);
                syncInputMessage.toString();
                return;
            default:
                syncInputMessage.toString();
                return;

        }
    }

    @Override
    public final void onEvent(MtProtocol.MTProtocolEvent event) {
        // Any event answers the outstanding request, so a new one may be sent.
        this.ready = true;
        if (this.syncState != 0) {
            if (event instanceof MtProtocolReceiveMessageEvent) {
                MtMessage message = ((MtProtocolReceiveMessageEvent) event).getMessage();

                // Each entry in the list reply goes through processSyncMessage. The download ends
                // when the reply starts at lastIndex, when a stop was requested (state 4), or when
                // the reply holds no entries.
                if (message instanceof SyncListInputMessage) {
                    SyncListInputMessage syncListInputMessage = (SyncListInputMessage) message;
                    if (syncListInputMessage.getSyncContainers() != null && !syncListInputMessage.getSyncContainers().isEmpty()) {
                        Iterator iterator = syncListInputMessage.getSyncContainers().iterator();

                        while (iterator.hasNext()) {
                            SyncInputMessage syncInputMessage = (SyncInputMessage) iterator.next();
                            this.processSyncMessage(syncInputMessage);
                        }

                        if (syncListInputMessage.getIndexFrom() == lastIndex) {
                            this.syncState = 0;
                            this.ready = true;
                        } else if (this.syncState == 4) {
                            this.syncState = 0;
                            this.ready = true;
                        } else {
                            try {
                                // Short pause before the next request; it blocks the thread
                                // delivering this event for 50 ms, and an interrupt only restores
                                // the interrupt flag.
                                Thread.sleep(50L);
                            } catch (InterruptedException e) {
                                Thread.currentThread().interrupt();
                            }

                            // The next range starts after the reply's end. For example, a reply
                            // from 5 to 6 leads to a request from 7.
                            this.requestSyncItem(syncListInputMessage.getIndexTo() + 1, 0);
                        }
                    } else {
                        this.syncState = 0;
                        this.ready = true;
                    }

                    return;
                } else if (message instanceof EDCInputMessage) {
                    EDCInputMessage edcInputMessage = (EDCInputMessage) message;
                    EDCInputMessage.turnEDCModeToSyncMode(edcInputMessage.getDevMode());
                    // A timestamp message completes the current item; evaluate what was collected.
                    if (edcInputMessage.getDevMode() == 57) {
                        // The time message is stored before the flush so processEdcMessage can
                        // date the pending measurement with it. Control then falls through to the
                        // item-advance step below.
                        this.timeMessage = edcInputMessage;
                        this.flushPendingMessages();
                    } else {
                        // These modes are only the start of an item, so the message is parked as
                        // pending and sub-item 1 of the same index is requested, without advancing
                        // the index.
                        boolean needsFurtherMessages = edcInputMessage.getDevMode() == 4 || edcInputMessage.getDevMode() == 7 || edcInputMessage.getDevMode() == 13 || edcInputMessage.getDevMode() == 15 || edcInputMessage.getDevMode() == 26;
                        if (needsFurtherMessages) {
                            this.pendingMessage = edcInputMessage;
                            this.requestSyncItem(this.messageIndex, 1);
                            return;
                        }

                        // A first part is stored. Modes 5 and 24 then ask for sub-item 2 to get
                        // the second part; the others clear any old second part and ask for
                        // sub-item 3 or flush at once.
                        if (edcInputMessage.getDevMode() == 3 || edcInputMessage.getDevMode() == 5 || edcInputMessage.getDevMode() == 12 || edcInputMessage.getDevMode() == 14 || edcInputMessage.getDevMode() == 24) {

                            firstMessage = edcInputMessage;

                            boolean requestedFurtherMessage = false;

                            if (edcInputMessage.getDevMode() == 5 || edcInputMessage.getDevMode() == 24) {
                                this.requestSyncItem(this.messageIndex, 2);
                                requestedFurtherMessage = true;
                            } else {
                                this.secondMessage = null;
                                // Devices that need the extra step get sub-item 3 requested, and
                                // the item is completed by the later mode 57 reply. Without that
                                // step, control falls through to the generic handling below.
                                if (DeviceTypes.needsSyncStep(device)) {
                                    this.requestSyncItem(this.messageIndex, 3);
                                    requestedFurtherMessage = true;
                                } else {
                                    this.flushPendingMessages();
                                }
                            }

                            if (requestedFurtherMessage) {
                                return;
                            }
                        }

                        // A second part is stored, then the same extra-step or flush choice is
                        // made.
                        if (edcInputMessage.getDevMode() == 6 || edcInputMessage.getDevMode() == 25) {
                            this.secondMessage = edcInputMessage;
                            boolean requestedFurtherMessage = false;
                            if (DeviceTypes.needsSyncStep(device)) {
                                this.requestSyncItem(this.messageIndex, 3);
                                requestedFurtherMessage = true;
                            } else {
                                this.flushPendingMessages();
                            }

                            if (requestedFurtherMessage) {
                                return;
                            }
                        }

                        // Remaining messages, and first or second parts that did not send a
                        // request, become the pending message with the stored parts cleared, so
                        // flushing processes them alone.
                        this.pendingMessage = edcInputMessage;
                        this.firstMessage = null;
                        this.secondMessage = null;
                        boolean requestedFurtherMessage = false;
                        if (DeviceTypes.needsSyncStep(device)) {
                            this.requestSyncItem(this.messageIndex, 3);
                            requestedFurtherMessage = true;
                        } else {
                            this.flushPendingMessages();
                        }

                        if (requestedFurtherMessage) {
                            return;
                        }
                    }

                    // The item is complete. The download stops at lastIndex or on a stop request;
                    // otherwise it waits briefly and requests sub-item 0 of the next index.
                    if (this.messageIndex == lastIndex) {
                        this.syncState = 0;
                        this.ready = true;
                    } else if (this.syncState == 4) {
                        this.syncState = 0;
                        this.ready = true;
                    } else {
                        try {
                            Thread.sleep(50L);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }

                        ++this.messageIndex;
                        this.requestSyncItem(this.messageIndex, 0);
                    }

                    return;
                }
            }

            // Events other than list or EDC replies end the download, then get the normal handling
            // below.
            this.syncState = 0;
            this.ready = true;
        }

        if (event instanceof MtProtocolFatalErrorEvent) {
            this.ready = true;
            // After a fatal error the protocol is reset; the observer and session stay in place.
            this.protocol.reset();
        } else {
            Context context;
            if (event instanceof MtProtocolReceiveMessageEvent) {
                MtMessage message = ((MtProtocolReceiveMessageEvent) event).getMessage();
                if (message instanceof SyncInputMessage) {
                    this.ready = true;
                    SyncInputMessage syncInputMessage = (SyncInputMessage) message;

                    // On the first sync message after connect, the device birth date is set to now
                    // minus the message timestamp. For example, a timestamp of 7200 seconds
                    // received at 12:00 gives 10:00. Later timestamps added to it by
                    // processSyncMessage then map back to wall-clock time.
                    if (awaitingFirstSync) {
                        lastIndex = syncInputMessage.getMeasListIndex();
                        if (glmDevice == null) {
                            Calendar now = Calendar.getInstance();
                            now.add(Calendar.SECOND, -syncInputMessage.getTimestamp());
                            createDevice(now.getTime());
                        }
                    }

                    // Updated on every sync message, so lastIndex tracks the newest list index the
                    // device reported.
                    lastIndex = syncInputMessage.getMeasListIndex();
                    this.syncContainer = new MTSyncContainer(syncInputMessage);
                    context = this.context;
                    if (context != null) {
                        // setPackage limits the broadcast to this app's receivers.
                        Intent syncContainerIntent = new Intent("SYNC_CONTAINER_RECEIVED");
                        syncContainerIntent.putExtra("SYNC_CONTAINER", this.syncContainer);
                        syncContainerIntent.setPackage(context.getPackageName());
                        context.sendBroadcast(syncContainerIntent);
                    }

                    syncInputMessage.getMode();
                    // EDC devices always use angle reference 1 and sync-list devices 0; other
                    // devices keep the value from the last processed sync entry.
                    this.distanceReference = syncInputMessage.getDistReference();
                    if (DeviceTypes.isEdcDevice(device)) {
                        this.angleReference = 1;
                    } else if (DeviceTypes.isSyncListDevice(device)) {
                        this.angleReference = 0;
                    }

                    // The first message only initialises state; later ones are also turned into
                    // measurements.
                    if (awaitingFirstSync) {
                        awaitingFirstSync = false;
                    } else {
                        this.processSyncMessage(syncInputMessage);
                    }

                    return;
                }

                if (message instanceof EDCInputMessage) {
                    this.ready = true;
                    EDCInputMessage edcInputMessage = (EDCInputMessage) message;
                    // EDC messages carry no timestamp here, so a device first seen through one
                    // gets the current time as its birth date.
                    if (awaitingFirstSync) {
                        if (glmDevice == null) {
                            createDevice(new Date());
                        }
                    }


                    this.syncContainer = new MTSyncContainer(edcInputMessage);

                    int mode = edcInputMessage.getDevMode();

                    // Modes that complete a multi-part item get the stored parts' comp1 values
                    // copied into the broadcast container's distance fields. With a part missing,
                    // the container keeps its own values.
                    if ((mode == 6 || mode == 13 || mode == 15 || mode == 25) && this.firstMessage != null) {
                        this.syncContainer.setDistance1(this.firstMessage.getComp1());
                    } else if (mode == 7 || mode == 26) {
                        if (this.firstMessage != null && this.secondMessage != null) {
                            this.syncContainer.setDistance1(this.firstMessage.getComp1());
                            this.syncContainer.setDistance2(this.secondMessage.getComp1());
                        }
                    }

                    context = this.context;
                    if (context != null) {
                        Intent syncContainerIntent = new Intent("SYNC_CONTAINER_RECEIVED");
                        syncContainerIntent.putExtra("SYNC_CONTAINER", this.syncContainer);
                        syncContainerIntent.setPackage(context.getPackageName());
                        context.sendBroadcast(syncContainerIntent);
                    }

                    EDCInputMessage.turnEDCModeToSyncMode(mode);
                    // EDC messages report the reference edge, which becomes the device reference
                    // for later non-angle measurements.
                    this.distanceReference = edcInputMessage.getRefEdge();
                    if (DeviceTypes.isEdcDevice(device)) {
                        this.angleReference = 1;
                    } else if (DeviceTypes.isSyncListDevice(device)) {
                        this.angleReference = 0;
                    }

                    // As for sync messages, only messages after the first reach processEdcMessage.
                    if (awaitingFirstSync) {
                        awaitingFirstSync = false;
                    } else {
                        this.processEdcMessage(edcInputMessage);
                    }

                    return;
                }

                if (message instanceof SimpleMessage) {
                    this.ready = true;
                    SimpleMessage simpleMessage = (SimpleMessage) message;
                    simpleMessage.getCommand();
                } else if (message instanceof SettingsMessage) {
                    this.ready = true;
                    SettingsMessage settingsMessage = (SettingsMessage) message;
                    settingsMessage.toString();
                    new DeviceSettings(settingsMessage);
                } else {
                    this.ready = true;
                    Objects.toString(message);
                }
            } else if (event instanceof MtProtocolRequestTimeoutEvent) {
                this.ready = true;
            } else {
                this.ready = true;
            }
        }
        // Any event that reaches this point ends first-message handling, so the first reply after
        // connect is the only one treated that way.
        this.awaitingFirstSync = false;
    }
}
