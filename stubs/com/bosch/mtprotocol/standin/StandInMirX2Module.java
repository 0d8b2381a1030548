/*
 * STAND-IN for the Bluetooth module (MirX2) inside the stand-in laser measure (StandInGlmTool): its
 * information service, which the firmware update reads (hardware and firmware version, firmware
 * revision, serial and model number, as hex or plain text), and its OAD service, which takes a new
 * firmware image block by block: block size (command 1), running version (7), image header on the
 * identity characteristic, start (3), block requests on the control characteristic until all bytes
 * are in (status 0x0E), enable image (4). After enabling, the module restarts with the received
 * image's version and every link to the tool ends. Answers are notifications to the writing central,
 * sent on the main looper.
 */
package com.bosch.mtprotocol.standin;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class StandInMirX2Module {

    public static final UUID INFO_SERVICE = UUID.fromString("02a6c1a0-0451-4000-b000-fb3210111989");
    public static final UUID INFO_MODEL_NUMBER = UUID.fromString("02a6c1a2-0451-4000-b000-fb3210111989");
    public static final UUID INFO_SERIAL_NUMBER = UUID.fromString("02a6c1a3-0451-4000-b000-fb3210111989");
    public static final UUID INFO_HW_VERSION = UUID.fromString("02a6c1a4-0451-4000-b000-fb3210111989");
    public static final UUID INFO_FW_VERSION = UUID.fromString("02a6c1a5-0451-4000-b000-fb3210111989");
    public static final UUID INFO_FW_REVISION = UUID.fromString("02a6c1a6-0451-4000-b000-fb3210111989");
    public static final UUID OAD_SERVICE = UUID.fromString("f000c0f0-0451-4000-b000-000000000000");
    public static final UUID OAD_IDENTITY = UUID.fromString("f000c0f1-0451-4000-b000-000000000000");
    public static final UUID OAD_BLOCK = UUID.fromString("f000c0f2-0451-4000-b000-000000000000");
    public static final UUID OAD_CONTROL = UUID.fromString("f000c0f5-0451-4000-b000-000000000000");

    /** Bytes per block write, the 4-byte block number included. */
    public static final int BLOCK_SIZE = 244;
    /** Length of an OAD image header; the software version sits at byte 32. */
    public static final int IMAGE_HEADER_LENGTH = 42;
    private static final int HEADER_NOTIFY_LENGTH = 22;

    private final Runnable restart;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private byte[] firmwareVersion = {2, 1, 0};
    private int firmwareRevision = 1;
    private final String hardwareVersion = "01";
    private final String serialNumber = "0000000000001234";
    private final String modelNumber = "GLM 50-27 C";

    private StandInGlmTool.Central updating;
    private byte[] image;
    private byte[] imageVersion;
    private int receivedBytes;

    /**
     * @param restart ends every link of the tool (the module restarts)
     */
    StandInMirX2Module(Runnable restart) {
        this.restart = restart;
    }

    /** The running firmware version, e.g. "2.1.0". */
    public String getFirmwareVersion() {
        return (firmwareVersion[0] & 0xFF) + "." + (firmwareVersion[1] & 0xFF) + "." + (firmwareVersion[2] & 0xFF);
    }

    public String getHardwareVersion() {
        return String.valueOf(Integer.parseInt(hardwareVersion, 16));
    }

    List<BluetoothGattService> gattServices() {
        BluetoothGattService info = new BluetoothGattService(INFO_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        info.addCharacteristic(readable(INFO_HW_VERSION, hardwareVersion));
        info.addCharacteristic(readable(INFO_FW_VERSION, hex(firmwareVersion)));
        byte[] revision = {(byte) firmwareRevision, (byte) (firmwareRevision >> 8), (byte) (firmwareRevision >> 16), (byte) (firmwareRevision >> 24)};
        info.addCharacteristic(readable(INFO_FW_REVISION, hex(revision)));
        info.addCharacteristic(readable(INFO_SERIAL_NUMBER, serialNumber));
        info.addCharacteristic(readable(INFO_MODEL_NUMBER, modelNumber));
        BluetoothGattService oad = new BluetoothGattService(OAD_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        int writeNotify = BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY;
        oad.addCharacteristic(StandInGlmTool.characteristic(OAD_IDENTITY, writeNotify));
        oad.addCharacteristic(StandInGlmTool.characteristic(OAD_BLOCK, writeNotify | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE));
        oad.addCharacteristic(StandInGlmTool.characteristic(OAD_CONTROL, writeNotify));
        List<BluetoothGattService> services = new ArrayList<>();
        services.add(info);
        services.add(oad);
        return services;
    }

    private static BluetoothGattCharacteristic readable(UUID uuid, String text) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        characteristic.setValue(text.getBytes(StandardCharsets.US_ASCII));
        return characteristic;
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format(Locale.ROOT, "%02x", b & 0xFF));
        }
        return text.toString();
    }

    void disconnect(StandInGlmTool.Central central) {
        if (central == updating) {
            // A transfer cut off midway is dropped; the running firmware stays.
            updating = null;
            image = null;
        }
    }

    void write(StandInGlmTool.Central central, UUID characteristic, byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        if (OAD_CONTROL.equals(characteristic)) {
            control(central, data[0]);
        } else if (OAD_IDENTITY.equals(characteristic)) {
            header(central, data);
        } else if (OAD_BLOCK.equals(characteristic) && central == updating && image != null && data.length > 4) {
            block(central, data);
        }
    }

    private void control(StandInGlmTool.Central central, byte command) {
        switch (command) {
            case 0x01:
                send(central, OAD_CONTROL, new byte[]{0x01, (byte) BLOCK_SIZE, (byte) (BLOCK_SIZE >> 8)});
                break;
            case 0x07:
                send(central, OAD_CONTROL, new byte[]{0x07, firmwareVersion[0], firmwareVersion[1], firmwareVersion[2]});
                break;
            case 0x03:
                // The transfer starts with a request for block 0; without an accepted header the
                // image is refused.
                send(central, OAD_CONTROL, central == updating && image != null ? blockRequest(0x00, 0) : blockRequest(0x09, 0));
                break;
            case 0x04: {
                boolean complete = central == updating && image != null && receivedBytes >= image.length
                        && Arrays.equals(Arrays.copyOfRange(image, 32, 36), imageVersion);
                send(central, OAD_CONTROL, new byte[]{0x04, (byte) (complete ? 0x00 : 0x01)});
                if (complete) {
                    firmwareVersion = Arrays.copyOfRange(image, 32, 35);
                    firmwareRevision++;
                    updating = null;
                    image = null;
                    // The module restarts into the new image once the answer is out.
                    handler.postDelayed(restart, 100);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * The header as sent for the image notify: identification (8), BIM and header version, image
     * information (4), image length (4, least significant first), software version (4).
     */
    private void header(StandInGlmTool.Central central, byte[] data) {
        int length = data.length == HEADER_NOTIFY_LENGTH
                ? (data[14] & 0xFF) | (data[15] & 0xFF) << 8 | (data[16] & 0xFF) << 16 | (data[17] & 0xFF) << 24 : 0;
        if (length <= IMAGE_HEADER_LENGTH) {
            send(central, OAD_IDENTITY, new byte[]{0x01});
            return;
        }
        updating = central;
        image = new byte[length];
        imageVersion = Arrays.copyOfRange(data, 18, 22);
        receivedBytes = 0;
        send(central, OAD_IDENTITY, new byte[]{0x00});
    }

    private void block(StandInGlmTool.Central central, byte[] data) {
        int number = (data[0] & 0xFF) | (data[1] & 0xFF) << 8 | (data[2] & 0xFF) << 16 | (data[3] & 0xFF) << 24;
        int offset = number * (BLOCK_SIZE - 4);
        int count = Math.min(data.length - 4, image.length - offset);
        if (offset < 0 || count <= 0) {
            send(central, OAD_CONTROL, blockRequest(0x09, number));
            return;
        }
        System.arraycopy(data, 4, image, offset, count);
        receivedBytes = Math.max(receivedBytes, offset + count);
        send(central, OAD_CONTROL, blockRequest(receivedBytes >= image.length ? 0x0E : 0x00, number + 1));
    }

    private static byte[] blockRequest(int status, int number) {
        return new byte[]{0x12, (byte) status, (byte) number, (byte) (number >> 8), (byte) (number >> 16), (byte) (number >> 24)};
    }

    private void send(StandInGlmTool.Central central, UUID characteristic, byte[] value) {
        handler.post(() -> central.notify(characteristic, value));
    }
}
