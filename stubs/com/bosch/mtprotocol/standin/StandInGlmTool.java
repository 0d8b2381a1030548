/*
 * STAND-IN for the host "Bluetooth laser measure" (no real tool exists here). It is the tool's side
 * of the Bluetooth link, a GATT peripheral: it advertises (scanRecord), offers its GATT table
 * (gattServices: the MT data service whose characteristic carries GLM frames of
 * com.bosch.mtprotocol.glm100C.MtFrameConstants, and for the EDC tool the MirX2 module's
 * information and OAD services, StandInMirX2Module), and takes the writes of each connected central,
 * answering as the tool would (auto-sync, remote trigger, stored history items, settings, sync
 * lists). measure() plays a press of the tool's measure button. Answers are sent as notifications
 * on the main looper (under Robolectric: idle the main looper to receive them).
 *
 * Use: a host puts it behind the platform's Bluetooth API, as the tests' StandInToolHost does with
 * Robolectric's Bluetooth shadows: the scan finds scanRecord(), a GATT connection discovers
 * gattServices(), connect/disconnect/write carry each central's link and Central.notify its
 * notifications.
 */
package com.bosch.mtprotocol.standin;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.bosch.mtprotocol.glm100C.MtFrameConstants;
import com.bosch.mtprotocol.glm100C.frame.MtBaseFrame;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInGlmTool implements MtFrameConstants {

    /** The MT data service of the older module (GLM 100C family) and its characteristic. */
    public static final UUID MT_SERVICE = UUID.fromString("02A6C0D0-0451-4000-B000-FB3210111989");
    public static final UUID MT_NOTIFY_CHARACTERISTIC = UUID.fromString("02A6C0D1-0451-4000-B000-FB3210111989");
    /** The 16-bit service (0xFDE8) of the newer module and its data characteristic. */
    public static final UUID MODULE_SERVICE = UUID.fromString("0000fde8-0000-1000-8000-00805f9b34fb");
    public static final UUID MT_INDICATE_CHARACTERISTIC = UUID.fromString("02A6C0D2-0451-4000-B000-FB3210111989");
    /** The client characteristic configuration descriptor a central writes to subscribe. */
    public static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** A central's end of a link to the tool: what the tool sends it. */
    public interface Central {
        /** A notification (or indication) of the characteristic with the value. */
        void notify(UUID characteristic, byte[] value);

        /** The tool ends the link, as when it restarts. */
        void drop();
    }

    /** One stored measurement of the tool. */
    public static final class StoredMeasurement {
        public final int measId;
        public final int edcMode;
        public final float result;
        public final float comp1;
        public final float comp2;
        public final int timestamp;

        StoredMeasurement(int measId, int edcMode, float result, float comp1, float comp2, int timestamp) {
            this.measId = measId;
            this.edcMode = edcMode;
            this.result = result;
            this.comp1 = comp1;
            this.comp2 = comp2;
            this.timestamp = timestamp;
        }
    }

    private final boolean syncListTool;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Central> centrals = new CopyOnWriteArrayList<>();
    private final StandInMirX2Module module;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private final List<StoredMeasurement> history = new ArrayList<>();
    private final ArrayDeque<Float> nextDistances = new ArrayDeque<>();
    private final List<byte[]> requests = new ArrayList<>();
    private final long birthMillis = System.currentTimeMillis();
    private final int[] settings = {1, 0, 1, 0, 0, 0, 0};
    private boolean autoSync;
    private boolean laserOn;
    private int nextMeasId = 1;
    private float defaultDistance = 2.5f;

    /**
     * @param syncListTool true for a GLM 100C-type tool (sync containers), false for an EDC tool
     */
    public StandInGlmTool(boolean syncListTool) {
        this.syncListTool = syncListTool;
        this.module = syncListTool ? null : new StandInMirX2Module(this::restart);
    }

    /** The tool's Bluetooth module with its firmware (the EDC tool's MirX2 module), or null. */
    public StandInMirX2Module getModule() {
        return module;
    }

    /** The distance (metres) the next remote trigger measures; queued values are used in order. */
    public void queueDistance(float metres) {
        nextDistances.add(metres);
    }

    public void setDefaultDistance(float metres) {
        defaultDistance = metres;
    }

    /** Puts a measurement into the tool's memory without sending it. */
    public StoredMeasurement store(float metres) {
        StoredMeasurement stored = new StoredMeasurement(nextMeasId++, 1, metres, 0f, 0f, secondsSinceBirth());
        history.add(stored);
        return stored;
    }

    /** Plays a press of the measure button: the result is stored and, with auto-sync on, sent. */
    public StoredMeasurement measure(float metres) {
        StoredMeasurement stored = store(metres);
        laserOn = false;
        if (autoSync && !centrals.isEmpty()) {
            sendLater(syncListTool ? syncFrame(stored, history.size()) : edcFrame(stored));
        }
        return stored;
    }

    /**
     * The advertisement the tool sends while it waits for a connection. An EDC tool advertises the
     * tool-id record of the newer (MirX2) module (type code 0002, "GLM 50-27 C", unique id ending
     * in 1234, secure connection mode "pairable"); a GLM 100C-type tool advertises manufacturer data, the MT service and its name
     * "GLM 100C".
     */
    public byte[] scanRecord() {
        if (!syncListTool) {
            byte[] record = new byte[31];
            record[0] = 0x02; record[1] = 0x01; record[2] = 0x06;          // flags
            record[3] = 0x10; record[4] = (byte) 0xFF;                     // manufacturer data, 16 bytes
            record[5] = (byte) 0xA6; record[6] = 0x02;                     // company 0x02A6, low byte first
            record[8] = 90;                                                // charge 90 %, no backup flag
            record[7] = 0x21;                                              // module variant '!' (MirX2)
            record[9] = (byte) 0x80;                                       // pairable, connectable, unique id
            byte[] ptId = {0x00, 0x02, 0, 0, 0, 0, 0, 0, 0x12, 0x34};      // type 0002, id ...1234
            for (int i = 0; i < ptId.length; i++) {
                record[10 + i] = ptId[ptId.length - 1 - i];                // sent least significant first
            }
            record[20] = 0x03; record[21] = 0x03;                          // 16-bit service UUID list
            record[22] = (byte) 0xE8; record[23] = (byte) 0xFD;            // 0xFDE8
            return record;
        }
        byte[] name = "GLM 100C".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write(new byte[]{0x02, 0x01, 0x06}, 0, 3);
        out.write(new byte[]{0x05, (byte) 0xFF, (byte) 0xA6, 0x02, 0x00, 90}, 0, 6);
        byte[] uuid = new byte[16];
        java.util.UUID service = java.util.UUID.fromString("02A6C0D0-0451-4000-B000-FB3210111989");
        long msb = service.getMostSignificantBits();
        long lsb = service.getLeastSignificantBits();
        for (int i = 0; i < 8; i++) {
            uuid[i] = (byte) (lsb >>> (8 * i));
            uuid[8 + i] = (byte) (msb >>> (8 * i));
        }
        out.write(17);
        out.write(0x07);
        out.write(uuid, 0, 16);
        out.write(name.length + 1);
        out.write(0x09);
        out.write(name, 0, name.length);
        return out.toByteArray();
    }

    public List<StoredMeasurement> getHistory() {
        return history;
    }

    public boolean isAutoSync() {
        return autoSync;
    }

    /** The request frames received so far. */
    public List<byte[]> getRequests() {
        return requests;
    }

    private int secondsSinceBirth() {
        return (int) ((System.currentTimeMillis() - birthMillis) / 1000L);
    }

    // --- the link side ------------------------------------------------------------------------

    /**
     * The GATT table a central discovers, made anew for each connection (as each client holds its
     * own copy): the MT data service, and for the EDC tool the module's information and OAD
     * services.
     */
    public List<BluetoothGattService> gattServices() {
        List<BluetoothGattService> services = new ArrayList<>();
        BluetoothGattService service = new BluetoothGattService(syncListTool ? MT_SERVICE : MODULE_SERVICE,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(characteristic(dataCharacteristic(), BluetoothGattCharacteristic.PROPERTY_WRITE
                | (syncListTool ? BluetoothGattCharacteristic.PROPERTY_INDICATE : BluetoothGattCharacteristic.PROPERTY_NOTIFY)));
        services.add(service);
        if (module != null) {
            services.addAll(module.gattServices());
        }
        return services;
    }

    /** A characteristic with the given properties and a client configuration descriptor. */
    static BluetoothGattCharacteristic characteristic(UUID uuid, int properties) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        if ((properties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
            characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        return characteristic;
    }

    private UUID dataCharacteristic() {
        return syncListTool ? MT_NOTIFY_CHARACTERISTIC : MT_INDICATE_CHARACTERISTIC;
    }

    /** Whether a central is connected. */
    public boolean isConnected() {
        return !centrals.isEmpty();
    }

    /** A central connected. */
    public void connect(Central central) {
        if (!centrals.contains(central)) {
            centrals.add(central);
        }
    }

    /** A central's link ended; with the last one the tool stops sending measurements. */
    public void disconnect(Central central) {
        centrals.remove(central);
        if (centrals.isEmpty()) {
            autoSync = false;
            received.reset();
        }
        if (module != null) {
            module.disconnect(central);
        }
    }

    /** A central wrote the value to one of the tool's characteristics. */
    public void write(Central central, UUID characteristic, byte[] data) {
        if (!centrals.contains(central)) {
            return;
        }
        if (!dataCharacteristic().equals(characteristic)) {
            if (module != null) {
                module.write(central, characteristic, data);
            }
            return;
        }
        received.write(data, 0, data.length);
        byte[] buffer = received.toByteArray();
        int offset = 0;
        while (offset < buffer.length) {
            int length = MtBaseFrame.frameLength(buffer, offset, buffer.length - offset);
            if (length < 0 || offset + length > buffer.length) {
                break;
            }
            byte[] frameBytes = new byte[length];
            System.arraycopy(buffer, offset, frameBytes, 0, length);
            requests.add(frameBytes);
            MtBaseFrame frame = MtBaseFrame.parse(buffer, offset);
            if (frame != null) {
                answer(frame);
            }
            offset += length;
        }
        received.reset();
        received.write(buffer, offset, buffer.length - offset);
    }

    /** The module restarts (after a firmware update): every link ends. */
    private void restart() {
        for (Central central : new ArrayList<>(centrals)) {
            central.drop();
        }
    }

    // --- the tool side ------------------------------------------------------------------------

    private void answer(MtBaseFrame request) {
        request.reset();
        switch (request.getCommand()) {
            case CMD_EDC: {
                int syncControl = request.popUint8FromPayloadData() & 0xFF;
                int devMode = request.popUint8FromPayloadData() & 0xFF;
                int remoteCtrlData = request.popUint8FromPayloadData() & 0xFF;
                if (devMode == 58) {
                    // Stored item: 6-bit index, 2-bit part indicator (3 = timestamp).
                    int index = remoteCtrlData >> 2;
                    int indicator = remoteCtrlData & 0x3;
                    StoredMeasurement stored = index >= 1 && index <= history.size() ? history.get(index - 1) : null;
                    if (stored == null) {
                        sendLater(new MtBaseFrame(FRAME_MODE_RESPONSE, CMD_EDC));
                    } else if (indicator == 3) {
                        sendLater(edcFrame(new StoredMeasurement(stored.measId, 57,
                                Float.intBitsToFloat((int) (birthMillis / 1000L) + stored.timestamp), 0f, 0f, stored.timestamp)));
                    } else {
                        sendLater(edcFrame(stored));
                    }
                } else {
                    if (syncControl == 1) {
                        autoSync = true;
                    }
                    laserOn = devMode == 60 || laserOn;
                    sendLater(edcFrame(new StoredMeasurement(0, 0, 0f, 0f, 0f, secondsSinceBirth())));
                }
                break;
            }
            case CMD_EDC_REMOTE_TRIGGER:
                triggerMeasurement();
                break;
            case CMD_SYNC: {
                int syncControl = request.popUint8FromPayloadData() & 0xFF;
                request.popUint8FromPayloadData();
                request.popUint8FromPayloadData();
                request.popUint8FromPayloadData();
                int switchMode = request.popUint8FromPayloadData() & 0xFF;
                if (syncControl == 1 && !autoSync) {
                    autoSync = true;
                    StoredMeasurement status = new StoredMeasurement(0, 0, 0f, 0f, 0f, secondsSinceBirth());
                    sendLater(syncFrame(status, history.size()));
                } else if (switchMode != 0) {
                    triggerMeasurement();
                } else {
                    sendLater(syncFrame(new StoredMeasurement(0, 0, 0f, 0f, 0f, secondsSinceBirth()), history.size()));
                }
                break;
            }
            case CMD_SYNC_LIST: {
                int from = request.popUint16FromPayloadData();
                int to = request.popUint16FromPayloadData();
                MtBaseFrame frame = new MtBaseFrame(FRAME_MODE_RESPONSE, CMD_SYNC_LIST);
                frame.pushUint16ToData((short) from);
                frame.pushUint16ToData((short) to);
                List<Integer> indices = new ArrayList<>();
                for (int i = Math.max(1, from); i <= Math.min(to, history.size()); i++) {
                    indices.add(i);
                }
                frame.pushUint8ToData((byte) indices.size());
                for (int index : indices) {
                    pushSyncContainer(frame, history.get(index - 1), index);
                }
                sendLater(frame);
                break;
            }
            case CMD_GET_SETTINGS: {
                MtBaseFrame frame = new MtBaseFrame(FRAME_MODE_RESPONSE, CMD_GET_SETTINGS);
                for (int value : settings) {
                    frame.pushUint8ToData((byte) value);
                }
                frame.pushUint16ToData((short) history.size());
                sendLater(frame);
                break;
            }
            case CMD_SET_SETTINGS:
                for (int i = 0; i < settings.length; i++) {
                    settings[i] = request.popUint8FromPayloadData() & 0xFF;
                }
                sendLater(new MtBaseFrame(FRAME_MODE_RESPONSE, CMD_SET_SETTINGS));
                break;
            default:
                sendLater(new MtBaseFrame(FRAME_MODE_RESPONSE, request.getCommand()));
                break;
        }
    }

    private void triggerMeasurement() {
        Float queued = nextDistances.poll();
        StoredMeasurement stored = store(queued != null ? queued : defaultDistance);
        sendLater(syncListTool ? syncFrame(stored, history.size()) : edcFrame(stored));
    }

    private MtBaseFrame edcFrame(StoredMeasurement item) {
        MtBaseFrame frame = new MtBaseFrame(FRAME_MODE_RESPONSE, CMD_EDC);
        frame.pushUint8ToData((byte) item.edcMode);
        frame.pushUint8ToData((byte) 0);
        frame.pushUint16ToData((short) item.measId);
        frame.pushFloatToData(item.result);
        frame.pushFloatToData(item.comp1);
        frame.pushFloatToData(item.comp2);
        frame.pushUint8ToData((byte) (laserOn ? 1 : 0));
        return frame;
    }

    private MtBaseFrame syncFrame(StoredMeasurement item, int listIndex) {
        MtBaseFrame frame = new MtBaseFrame(FRAME_MODE_RESPONSE, CMD_SYNC);
        pushSyncContainer(frame, item, listIndex);
        return frame;
    }

    private void pushSyncContainer(MtBaseFrame frame, StoredMeasurement item, int listIndex) {
        frame.pushUint8ToData((byte) (item.edcMode == 1 ? 1 : 0)); // mode: 1 single distance
        frame.pushUint8ToData((byte) 0); // calc indicator
        frame.pushUint8ToData((byte) 0); // distance reference
        frame.pushUint8ToData((byte) 0); // angle reference
        frame.pushUint8ToData((byte) settings[6]); // units
        frame.pushUint8ToData((byte) 90); // battery %
        frame.pushUint8ToData((byte) 21); // temperature
        frame.pushUint8ToData((byte) (laserOn ? 1 : 0));
        frame.pushUint8ToData((byte) 0); // errors
        frame.pushUint16ToData((short) listIndex);
        frame.pushUint32ToData(item.timestamp);
        frame.pushFloatToData(item.result);
        frame.pushFloatToData(item.comp1);
        frame.pushFloatToData(item.comp2);
        frame.pushFloatToData(0f);
        frame.pushFloatToData(0f);
    }

    private void sendLater(MtBaseFrame frame) {
        byte[] bytes = frame.toByteArray();
        handler.post(() -> {
            // Sent in BLE-sized notifications, as a tool does, to every connected central (the
            // host delivers them to those subscribed to the data characteristic).
            for (int offset = 0; offset < bytes.length; offset += 20) {
                int length = Math.min(20, bytes.length - offset);
                byte[] chunk = new byte[length];
                System.arraycopy(bytes, offset, chunk, 0, length);
                for (Central central : centrals) {
                    central.notify(dataCharacteristic(), chunk);
                }
            }
        });
    }
}
