/*
 * Helpers for decoding raw advertisement bytes: turning bytes into uppercase hex text, parsing
 * that text as a UUID, reversing byte order in place, and resolving a type code to a name through
 * the maps held by BleStateHelper. MtDevice chains them by reversing a little-endian slice,
 * converting it to hex, and then parsing it or looking it up.
 */
package app.measurement;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class DeviceUtils {
    public static final byte[] HEX_DIGITS = "0123456789ABCDEF".getBytes(StandardCharsets.US_ASCII);

    /**
     * Each byte becomes two characters, high nibble first. Masking with 0xFF keeps negative bytes
     * in 0..255, so 0xA6 gives 166, then 166>>>4 = 10 gives 'A' and 166 & 0x0F = 6 gives '6'. An
     * empty array yields an empty string.
     */
    public static String toHex(byte[] bytes) {
        byte[] hexChars = new byte[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_DIGITS[v >>> 4];
            hexChars[j * 2 + 1] = HEX_DIGITS[v & 0x0F];
        }
        return new String(hexChars, StandardCharsets.UTF_8);
    }

    /**
     * Checks the maps in a fixed order (primary, quaternary, secondary, tertiary, quinary, senary)
     * and returns the first hit, so a code found in several maps gets the earlier map's name;
     * returns an empty string when no map holds it.
     */
    public static String lookupName(String hexCode) {
        if (BleStateHelper.primaryNames.containsKey(hexCode)) {
            return BleStateHelper.primaryNames.get(hexCode);
        } else if (BleStateHelper.quaternaryNames.containsKey(hexCode)) {
            return BleStateHelper.quaternaryNames.get(hexCode);
        } else if (BleStateHelper.secondaryNames.containsKey(hexCode)) {
            return BleStateHelper.secondaryNames.get(hexCode);
        } else if (BleStateHelper.tertiaryNames.containsKey(hexCode)) {
            return BleStateHelper.tertiaryNames.get(hexCode);
        } else if (BleStateHelper.quinaryNames.containsKey(hexCode)) {
            return BleStateHelper.quinaryNames.get(hexCode);
        } else if (BleStateHelper.senaryNames.containsKey(hexCode)) {
            return BleStateHelper.senaryNames.get(hexCode);
        } else {
            return "";
        }
    }

    /**
     * Accepts only 32 or 4 characters: 32 are split 8-4-4-4-12 with dashes, and 4 are placed as a
     * short UUID into a fixed 128-bit base. Any other length returns null, and non-hex text makes
     * UUID.fromString throw.
     */
    public static UUID parseUuid(String rawUuid) {
        if (rawUuid.length() == 32) {
            StringBuilder spaced = new StringBuilder();
            spaced.append(rawUuid, 0, 8).append("-");
            spaced.append(rawUuid, 8, 12).append("-");
            spaced.append(rawUuid, 12, 16).append("-");
            spaced.append(rawUuid, 16, 20).append("-");
            spaced.append(rawUuid, 20, 32);
            return UUID.fromString(spaced.toString());
        } else if (rawUuid.length() == 4) {
            return UUID.fromString("0000" + rawUuid + "-0000-1000-8000-00805F9B34FB");
        }

        return null;
    }

    /**
     * Swaps from both ends toward the middle in place; an odd-length array keeps its middle byte,
     * and empty or one-byte arrays are left unchanged.
     */
    public static void reverse(byte array[]) {
        int i=0;
        int j=array.length-1;
        byte tmp;
        while (j>i) {
            tmp = array[j];
            array[j] = array[i];
            array[i]=tmp;
            j--;
            i++;
        }
    }
}
