package app.measurement;

import java.util.Arrays;
import java.util.UUID;

/**
 * Reads an advertisement as its AD structures ({@code [length][type][data]}). A tool is valid when
 * it sends manufacturer data (type 0xFF) of company 0x02A6 and lists the MT service
 * ({@link ServiceUuids#SERVICE_UUID}) among its 128-bit service UUIDs (types 0x06/0x07). The first
 * manufacturer byte holds the flags (bit 4 set: not connectable, bit 3: locked) and the second the
 * charge in percent; the name is the complete or short local name (0x09/0x08).
 */
public final class ManufacturerDataParser {
    public static final int COMPANY_ID = 0x02A6;

    public boolean valid;
    public boolean connectable;
    public boolean locked;
    public int charge;
    public String displayName;
    public byte[] manufacturerData;

    public ManufacturerDataParser(byte[] scanRecord) {
        if (scanRecord == null) {
            return;
        }
        boolean serviceFound = false;
        int offset = 0;
        while (offset + 1 < scanRecord.length) {
            int length = scanRecord[offset] & 0xFF;
            if (length == 0 || offset + length >= scanRecord.length) {
                break;
            }
            int type = scanRecord[offset + 1] & 0xFF;
            byte[] data = Arrays.copyOfRange(scanRecord, offset + 2, offset + 1 + length);
            if (type == 0xFF && data.length >= 4 && ((data[0] & 0xFF) | ((data[1] & 0xFF) << 8)) == COMPANY_ID) {
                manufacturerData = Arrays.copyOfRange(data, 2, data.length);
            } else if ((type == 0x06 || type == 0x07) && data.length >= 16) {
                for (int i = 0; i + 16 <= data.length; i += 16) {
                    if (ServiceUuids.SERVICE_UUID.equals(toUuid(data, i))) {
                        serviceFound = true;
                    }
                }
            } else if ((type == 0x09 || (type == 0x08 && displayName == null)) && data.length > 0) {
                displayName = new String(data, java.nio.charset.StandardCharsets.UTF_8);
            }
            offset += length + 1;
        }
        if (manufacturerData != null && serviceFound && displayName != null) {
            valid = true;
            int flags = manufacturerData[0] & 0xFF;
            connectable = (flags & 0b10000) == 0;
            locked = (flags & 0b1000) != 0;
            charge = manufacturerData[1] & 0x7F;
        }
    }

    /**
     * A 128-bit UUID as advertised: least significant byte first.
     */
    static UUID toUuid(byte[] data, int offset) {
        long msb = 0;
        long lsb = 0;
        for (int i = 15; i >= 8; i--) {
            msb = (msb << 8) | (data[offset + i] & 0xFF);
        }
        for (int i = 7; i >= 0; i--) {
            lsb = (lsb << 8) | (data[offset + i] & 0xFF);
        }
        return new UUID(msb, lsb);
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isConnectable() {
        return connectable;
    }
}
