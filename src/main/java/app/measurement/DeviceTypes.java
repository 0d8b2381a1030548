package app.measurement;


import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Sorts measuring tools by the model named in their advertised or display name. Classic tools
 * carry the older Bluetooth module and are reached over a plain GATT connection; service tools
 * advertise the MT service and get the service connection. EDC tools speak external device
 * control; sync-list tools (GLM 100C family) send sync containers.
 */
public final class DeviceTypes {
    public static final String CLASSIC_TYPE = "classicType";
    public static final String CLASSIC_KIND = "classicKind";
    public static final String CLASSIC_MODEL = "classicModel";
    public static final String CLASSIC_VARIANT = "classicVariant";
    public static final String SERVICE_TYPE = "serviceType";
    public static final String SERVICE_KIND = "serviceKind";
    public static final String SERVICE_MODEL = "serviceModel";
    public static final String SERVICE_VARIANT = "serviceVariant";

    /**
     * Model name (lower case, as found in the device name) to its kind. Longer names are checked
     * first, so "glm 50-27" is not taken for "glm 50".
     */
    public static final HashMap<String, String> typeMap = new HashMap<>();

    static {
        typeMap.put("glm 50c", CLASSIC_TYPE);
        typeMap.put("glm 50 c", CLASSIC_TYPE);
        typeMap.put("glm 100c", CLASSIC_KIND);
        typeMap.put("glm 100 c", CLASSIC_KIND);
        typeMap.put("glm 120c", CLASSIC_KIND);
        typeMap.put("glm 120 c", CLASSIC_KIND);
        typeMap.put("plr 30c", CLASSIC_MODEL);
        typeMap.put("plr 40c", CLASSIC_MODEL);
        typeMap.put("plr 50c", CLASSIC_MODEL);
        typeMap.put("glm 400c", CLASSIC_VARIANT);
        typeMap.put("glm 500", CLASSIC_VARIANT);
        typeMap.put("glm 50-27", SERVICE_TYPE);
        typeMap.put("glm 50-25", SERVICE_KIND);
        typeMap.put("glm 100-25", SERVICE_KIND);
        typeMap.put("glm 400", SERVICE_MODEL);
        typeMap.put("glm 165", SERVICE_MODEL);
        typeMap.put("zamo", SERVICE_VARIANT);
        typeMap.put("glm 50-23", SERVICE_VARIANT);
    }

    private DeviceTypes() {
    }

    /**
     * The kind of the longest model name contained in the key's name, or null.
     */
    public static String kindOf(DeviceAddressKey key) {
        if (key == null || key.name == null) {
            return null;
        }
        String name = key.name.toLowerCase(Locale.ROOT);
        String best = null;
        for (Map.Entry<String, String> entry : typeMap.entrySet()) {
            if (name.contains(entry.getKey()) && (best == null || entry.getKey().length() > best.length())) {
                best = entry.getKey();
            }
        }
        return best == null ? null : typeMap.get(best);
    }

    private static boolean is(DeviceAddressKey key, String kind) {
        return kind.equals(kindOf(key));
    }

    public static boolean isClassicType(DeviceAddressKey key) {
        return is(key, CLASSIC_TYPE);
    }

    public static boolean isClassicKind(DeviceAddressKey key) {
        return is(key, CLASSIC_KIND);
    }

    public static boolean isClassicModel(DeviceAddressKey key) {
        return is(key, CLASSIC_MODEL);
    }

    public static boolean isClassicVariant(DeviceAddressKey key) {
        return is(key, CLASSIC_VARIANT);
    }

    public static boolean isServiceType(DeviceAddressKey key) {
        return is(key, SERVICE_TYPE);
    }

    public static boolean isServiceKind(DeviceAddressKey key) {
        return is(key, SERVICE_KIND);
    }

    public static boolean isServiceModel(DeviceAddressKey key) {
        return is(key, SERVICE_MODEL);
    }

    public static boolean isServiceVariant(DeviceAddressKey key) {
        return is(key, SERVICE_VARIANT);
    }

    /**
     * GLM 100C-family tools answer with sync containers and sync lists.
     */
    public static boolean isSyncListDevice(DeviceAddressKey key) {
        return isClassicKind(key);
    }

    /**
     * Every other known tool speaks external device control.
     */
    public static boolean isEdcDevice(DeviceAddressKey key) {
        String kind = kindOf(key);
        return kind != null && !CLASSIC_KIND.equals(kind);
    }

    /**
     * Service tools date their stored items: a history item ends with a timestamp message.
     */
    public static boolean needsSyncStep(DeviceAddressKey key) {
        return isServiceType(key) || isServiceKind(key) || isServiceModel(key) || isServiceVariant(key);
    }
}
