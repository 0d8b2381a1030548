/*
 * Parses one raw BLE scan record into the state of a single tool. The constructor runs all parsing
 * once, and the getters only return the stored results. Parsing first checks the record length,
 * the manufacturer-data header at bytes 3 and 4, the company identifier at bytes 5–6 and the
 * service UUID at bytes 22–23. Only if all of these pass does it read the battery byte 8, the flag
 * byte 9 and the ten-byte tool ID at bytes 10–19, and then build the display name from that tool
 * ID. If any check fails, valid stays false and the other fields keep their Java defaults.
 */
package com.bosch.ptmt.cysano.bluetooth.impl;

import com.bosch.ptmt.cysano.bluetooth.MTDeviceParser;

import java.util.UUID;

class CoMo2DeviceParser implements MTDeviceParser {

    private static final byte MANUFACTURER_SPECIFIC_DATA_FLAG = (byte) 0xFF;
    private static final byte COMO2_MANUFACTURER_DATA_LENGTH = 0x10;
    /**
     * The highest index read is 23, the last service UUID byte, so 24 bytes is the least length
     * that keeps every check and parser in bounds.
     */
    private static final int COMO2_MIN_SCAN_RECORD_LENGTH = 24;
    private static final short COMPANY_IDENTIFIER_BOSCH = 678;
    /**
     * The low seven bits of byte 8 give the main supply charge, a value from 0 to 127, and the top
     * bit is the coin cell flag.
     */
    private static final short BIT_MASK_MAIN_SUPPLY = (short) 0b01111111;
    private static final short BIT_MASK_COIN_CELL_STATUS = (short) 0b10000000;
    private static final short BIT_MASK_APP_CONNECTED = (short) 0b00010000;
    private static final short BIT_MASK_TOOL_LOCKED = (short) 0b00001000;
    private static final short BIT_MASK_ELO_WAKEUP_ALLOWED = (short) 0b00000100;
    private static final short BIT_MASK_ELO_AWAKE_STATUS = (short) 0b00000010;
    private static final short BIT_MASK_TOOL_ID_TYPE = (short) 0b00000001;

    public static final UUID MIRACULIX2_SERVICE_UUID_GENERIC =
            UUID.fromString("0000fde8-0000-1000-8000-00805f9b34fb");

    private final String devAdvName;
    private final byte[] scanRecord;
    /**
     * Set only by parseToolId, so it stays null for a record that fails the checks.
     */
    private PTID ptid;
    private int mainSupplyCharge;
    private String devDisplayName;
    private UUID serviceUUID;
    private boolean isConnectable;
    private boolean isBackupSupplyLow;
    private boolean isToolLocked;
    private boolean isELOWakeUpAllowed;
    private boolean isELOAwake;
    private boolean isToolUniqueId;
    private boolean valid = false;

    CoMo2DeviceParser(final String devAdvName, final byte[] scanRecord) {
        this.devAdvName = devAdvName;
        this.scanRecord = scanRecord;

        // Runs after both fields are assigned, because every check and parser reads scanRecord.
        parseDevice();
    }

    public String getAdvertisingName() {
        return devAdvName;
    }

    public String getDisplayName() {
        return devDisplayName;
    }

    public UUID getServiceUUID() {
        return serviceUUID;
    }

    public boolean isConnectable() {
        return isConnectable;
    }

    public boolean isBackupSupplyLow() {
        return isBackupSupplyLow;
    }

    public boolean isToolLocked() {
        return isToolLocked;
    }

    public boolean isELOWakeUpAllowed() {
        return isELOWakeUpAllowed;
    }

    /**
     * Dereferences ptid, so on a record where isValid() is false this throws NullPointerException,
     * and getSerialNr does the same.
     */
    public String getBareToolNr() {
        return ptid.getBaretoolNumber();
    }

    public String getSerialNr() {
        return ptid.getSerialNumber();
    }

    public String getMacAddress() {
        return null;
    }

    public int getMainSupplyChargeState() {
        return mainSupplyCharge;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isELOAwake() {
        return isELOAwake;
    }

    private void parseDevice() {
        if (isSupportedCoMo2Device()) {
            valid = true;

            // Order matters only for updateDisplayName, which needs the ptid that parseToolId
            // sets.
            parseBatteryStatus();
            parseStatusFlags();
            parseToolId();

            updateDisplayName();
        }
    }

    private boolean isSupportedCoMo2Device() {
        // The && chain short-circuits: the null and length tests run first so the later index
        // reads stay in bounds, and serviceUUID is assigned only when the three earlier checks
        // pass.
        return scanRecord != null &&
                scanRecord.length >= COMO2_MIN_SCAN_RECORD_LENGTH &&
                containsExpectedManufacturerData() &&
                containsBoschBtSigIdentifier() &&
                containsMirX2ServiceUUID();
    }

    private boolean containsExpectedManufacturerData() {
        return scanRecord[3] == COMO2_MANUFACTURER_DATA_LENGTH
                && scanRecord[4] == MANUFACTURER_SPECIFIC_DATA_FLAG;
    }

    private boolean containsBoschBtSigIdentifier() {
        final byte[] bytes = new byte[2];
        System.arraycopy(scanRecord, 5, bytes, 0, 2);

        // The byte order is swapped before the two bytes are converted to a short.
        DeviceParserUtils.reverse(bytes);

        short identifier = DeviceParserUtils.bytesToShort(bytes);
        return identifier == COMPANY_IDENTIFIER_BOSCH;
    }

    private boolean containsMirX2ServiceUUID() {
        final byte[] bytes = new byte[2];
        System.arraycopy(scanRecord, 22, bytes, 0, 2);

        final UUID uuid = DeviceParserUtils.getUUIDFromByteArray(
                DeviceParserUtils.bytesToHex(DeviceParserUtils.reverse(bytes)));
        // Stored before the comparison, so a record with a different UUID at bytes 22–23 still
        // leaves serviceUUID set, although the device then stays invalid.
        serviceUUID = uuid;

        return uuid.equals(MIRACULIX2_SERVICE_UUID_GENERIC);
    }

    private void parseBatteryStatus() {
        final byte backupAndMainSupplyStatus = scanRecord[8];
        // For example, status byte 0xD5 gives isBackupSupplyLow true (bit 7 set) and
        // mainSupplyCharge 0x55 = 85. The byte is sign-extended to int first, but both masks keep
        // only the low bits, so the sign does not change either result.
        isBackupSupplyLow = (backupAndMainSupplyStatus & BIT_MASK_COIN_CELL_STATUS) == BIT_MASK_COIN_CELL_STATUS;
        mainSupplyCharge = backupAndMainSupplyStatus & BIT_MASK_MAIN_SUPPLY;
    }

    private void parseStatusFlags() {
        final byte statusFlags = scanRecord[9];
        // Two flags are inverted: the device is connectable when the app-connected bit is clear,
        // and the ID is unique when the ID-type bit is clear. The other three flags are true when
        // their bit is set.
        isConnectable = (statusFlags & BIT_MASK_APP_CONNECTED) != BIT_MASK_APP_CONNECTED;
        isToolLocked = (statusFlags & BIT_MASK_TOOL_LOCKED) == BIT_MASK_TOOL_LOCKED;
        isELOWakeUpAllowed = (statusFlags & BIT_MASK_ELO_WAKEUP_ALLOWED) == BIT_MASK_ELO_WAKEUP_ALLOWED;
        isELOAwake = (statusFlags & BIT_MASK_ELO_AWAKE_STATUS) == BIT_MASK_ELO_AWAKE_STATUS;
        isToolUniqueId = (statusFlags & BIT_MASK_TOOL_ID_TYPE) != BIT_MASK_TOOL_ID_TYPE;
    }

    private void parseToolId() {
        final byte[] bytes = new byte[10];
        System.arraycopy(scanRecord, 10, bytes, 0, 10);

        // Bytes 10–19 are reversed before they are decoded into the bare tool number and the
        // serial number.
        ptid = PTID.fromEncoded(DeviceParserUtils.reverse(bytes));
    }

    private void updateDisplayName() {
        final String serialNr = getSerialNr();
        final String bareToolNr = getBareToolNr();
        // Appends " x" and the last four serial characters, so serial "123456789" ends in "
        // x6789". A serial shorter than four characters throws StringIndexOutOfBoundsException.
        devDisplayName = DeviceParserUtils.displayNameFromBareToolNr(bareToolNr) + " x"
                + serialNr.substring(serialNr.length() - 4);
    }

    public String toString() {
        return "MT Device (COMO2): displayName = " + devDisplayName
                + "; ptid = " + ptid
                + "; isUniqueId = " + isToolUniqueId
                + "; connectable = " + isConnectable
                + "; backupSupply = " + isBackupSupplyLow
                + "; locked = " + isToolLocked
                + "; UUID = " + (serviceUUID == null ? "NULL" : serviceUUID.toString())
                + "; mainSupplyCharge = " + mainSupplyCharge + "%"
                + "; backupSupplyLow: " + isBackupSupplyLow;
    }
}
