package app.measurement;

/**
 * The tool id from an advertisement (10 bytes, most significant first): a 2-byte type code
 * followed by an 8-byte unique id, both kept as upper-case hex text.
 */
public final class PtIdInfo {
    public final String typeCode;
    public final String uniqueId;

    public PtIdInfo(byte[] bytes) {
        byte[] type = new byte[2];
        byte[] unique = new byte[bytes.length - 2];
        System.arraycopy(bytes, 0, type, 0, 2);
        System.arraycopy(bytes, 2, unique, 0, unique.length);
        this.typeCode = DeviceUtils.toHex(type);
        this.uniqueId = DeviceUtils.toHex(unique);
    }

    @Override
    public String toString() {
        return typeCode + "-" + uniqueId;
    }
}
