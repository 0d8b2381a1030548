/*
 * Decodes one raw BLE advertisement into device status fields. The constructor checks the length,
 * two header bytes, the little-endian manufacturer code and the 16-bit service UUID in that order.
 * Only if all of them match does it set valid and decode the supply byte, the flag byte and the PT
 * ID, then build displayName from a looked-up type name. Otherwise every field except possibly
 * uuid keeps its default. DeviceUtils does the byte reversal, hex conversion, UUID parsing and
 * name lookup.
 */
package app.measurement;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.util.UUID;

public final class MtDevice {
    /**
     * Stays false unless every check in the constructor passes; the other status fields carry data
     * only when it is true.
     */
    public boolean valid = false;

    /**
     * Device type name followed by " x" and the last four characters of the PT ID.
     */
    public String displayName;
    /**
     * Null when the advertisement fails validation, and toString then prints it as null.
     */
    public PtIdInfo ptId;
    public boolean uniqueId;

    /**
     * Set when bit 4 of the flags byte is clear.
     */
    public boolean connectable;

    public boolean backupSupply;
    public boolean locked;
    /**
     * Low seven bits of byte 8, so always 0..127.
     */
    public int mainSupplyCharge;

    /**
     * The service UUID from the advertisement.
     */
    public UUID uuid;

    /**
     * @param rawData of type CoMo 2
     */
    public MtDevice(byte[] rawData) {
        // [3] 0x10, [4] 0xFF
        boolean isMtAdvertisement = rawData != null && rawData.length >= 24
                && rawData[3] == (byte) 0x10 && rawData[4] == (byte) 0xFF;

        boolean testPassed = false;

        if (isMtAdvertisement) {
            // [5:6] Manufacturer ID
            byte[] mfrId = new byte[2];
            System.arraycopy(rawData, 5, mfrId, 0, 2);
            DeviceUtils.reverse(mfrId);
            // The two bytes are reversed first because the code is sent little-endian; getShort is
            // signed, which does not affect the expected value 678.
            int mfrCode = ByteBuffer.wrap(mfrId).getShort();
            final int expectedMfrCode = 678;

            if (mfrCode == expectedMfrCode) { // 0x02A6
                // [22:23] service UUID
                byte[] uuidBytes = new byte[2];
                System.arraycopy(rawData, 22, uuidBytes, 0, 2);
                DeviceUtils.reverse(uuidBytes);
                // Two bytes give four hex characters, so parseUuid takes its short-UUID branch
                // here. uuid stays set even if the comparison below fails.
                uuid = DeviceUtils.parseUuid(DeviceUtils.toHex(uuidBytes));

                if (uuid.equals(ServiceUuids.FALLBACK_SERVICE_UUID)) { testPassed = true; } else { testPassed = false; }
            }
        }

        if (testPassed) {
            valid = true;

            // [ 8]:
            // BIT7:    backup supply flag
            // BIT6..0: main supply charge level in %
            backupSupply = (rawData[8] & 0x080) == 0x80;
            // Example: byte 8 = 0xB2 gives backupSupply true and a charge of 0x32 = 50.
            mainSupplyCharge = rawData[8] & 0x7f;

            // [ 9]:
            // [BIT 4 ]: clear = connectable
            // [BIT 3 ]: Is Locked Flag
            // [BIT 0 ]: clear = has Unique ID
            connectable = !((rawData[9] & 0b10000) == 0b10000);
            locked = ((rawData[9] & 0b1000) == 0b1000);
            uniqueId = !((rawData[9] & 0b0001) == 0b0001);

            // [10:19] PT ID
            byte[] ptIdBytes = new byte[10];
            System.arraycopy(rawData, 10, ptIdBytes, 0, 10);
            // The PT ID bytes arrive little-endian and are reversed so PtIdInfo receives them
            // most-significant byte first.
            DeviceUtils.reverse(ptIdBytes);
            ptId = new PtIdInfo(ptIdBytes);

            String name = DeviceUtils.lookupName(ptId.typeCode);

            // Needs ptId.uniqueId to hold at least four characters, because substring counts back
            // four from its end. When lookupName finds nothing it returns an empty string, so the
            // name then starts with " x".
            displayName = name + " x" + ptId.uniqueId.substring(ptId.uniqueId.length() - 4);
        }
    }

    public final boolean isValid() {
        return valid;
    }

    public final boolean isConnectable() {
        return connectable;
    }

    @Override
    @NonNull
    public final String toString() {
        // uuid is checked explicitly so that a device rejected before the UUID step prints NULL.
        StringBuilder info = new StringBuilder("MT Device (COMO2): ");
        info.append("displayName = ");
        info.append(displayName);
        info.append("; ptid = ");
        info.append(ptId);
        info.append("; isUniqueId = ");
        info.append(uniqueId);
        info.append("; connectable = ");
        info.append(connectable);
        info.append("; backupSupply = ");
        info.append(backupSupply);
        info.append("; locked = ");
        info.append(locked);
        info.append("; UUID = ");
        if (uuid == null) {
            info.append("NULL");
        } else {
            info.append(uuid.toString());
        }
        info.append("; mainSupplyCharge = ");
        info.append(mainSupplyCharge);
        info.append("%");
        info.append("; backupSupplyLow: ");
        info.append(backupSupply);
        return info.toString();
    }
}
