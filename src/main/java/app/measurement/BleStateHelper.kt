/*
 * Names and classifies measuring tools and the Bluetooth state of a device manager for the
 * screens: the state names for permission/state events (UNSUPPORTED, CONNECTED, ENABLED or
 * DISABLED), tool names by the type code of their advertised tool id, and the labels used in
 * tracking.
 */
package app.measurement

import com.bosch.ptmt.cysano.bluetooth.IBTDeviceManager
import manager.AppSettingsStore
import java.util.Locale

object BleStateHelper {

    /** Type code (hex of the tool id's first two bytes) to tool name, searched in this order. */
    @JvmField
    val primaryNames: HashMap<String, String> = hashMapOf("0001" to "GLM 50-27 CG", "0002" to "GLM 50-27 C")

    @JvmField
    val secondaryNames: HashMap<String, String> = hashMapOf("0011" to "GLM 100-25 C", "0012" to "GLM 50-25 G")

    @JvmField
    val tertiaryNames: HashMap<String, String> = hashMapOf("0021" to "GLM 400 C", "0022" to "GLM 165-27 C")

    @JvmField
    val quaternaryNames: HashMap<String, String> = hashMapOf("0031" to "GLM 50-23 G")

    @JvmField
    val quinaryNames: HashMap<String, String> = hashMapOf("0041" to "Zamo")

    @JvmField
    val senaryNames: HashMap<String, String> = hashMapOf()

    /** Model names of the tools that measure distances. */
    @JvmField
    val modelNames: HashMap<String, String> = hashMapOf(
        "GLM" to "distance", "PLR" to "distance", "Zamo" to "distance"
    )

    /** Model names of tools that only report sensor values (no distance button). */
    @JvmField
    val sensorNames: HashMap<String, String> = hashMapOf("GIS" to "thermo", "GCL" to "level")

    @JvmStatic
    fun getStateName(btDeviceMgr: IBTDeviceManager): String = when {
        !btDeviceMgr.isBluetoothSupported -> "UNSUPPORTED"
        btDeviceMgr.isConnected -> "CONNECTED"
        btDeviceMgr.isBluetoothEnabled -> "ENABLED"
        else -> "DISABLED"
    }

    /**
     * The tool name without the unique-id suffix (" x1234") a tool-id advertisement adds.
     */
    @JvmStatic
    fun formatDeviceName(name: String?): String {
        if (name == null) return ""
        val index = name.lastIndexOf(" x")
        return if (index > 0) name.substring(0, index) else name
    }

    /**
     * Tracking label of a tool: its model name in lower case with blanks as underscores.
     */
    @JvmStatic
    fun toEventLabel(name: String): String =
        formatDeviceName(name).trim().lowercase(Locale.ROOT).replace(' ', '_')

    @JvmStatic
    fun getDeviceName(device: DeviceAddressKey?): String = device?.name ?: ""

    @JvmStatic
    fun getConnectedDeviceName(device: DeviceAddressKey?): String = formatDeviceName(device?.name)

    /**
     * A number for the tool's kind (1 to 8 in the order of DeviceTypes' kinds), 0 when unknown;
     * it selects the tool's icon.
     */
    @JvmStatic
    fun getDeviceType(name: String?): Int {
        val kind = DeviceTypes.kindOf(DeviceAddressKey(null, name)) ?: return 0
        return listOf(
            DeviceTypes.CLASSIC_TYPE, DeviceTypes.CLASSIC_KIND, DeviceTypes.CLASSIC_MODEL,
            DeviceTypes.CLASSIC_VARIANT, DeviceTypes.SERVICE_TYPE, DeviceTypes.SERVICE_KIND,
            DeviceTypes.SERVICE_MODEL, DeviceTypes.SERVICE_VARIANT
        ).indexOf(kind) + 1
    }

    /**
     * Tools speaking external device control over BLE take remote triggers; the others get sync
     * requests.
     */
    @JvmStatic
    fun isBleDevice(device: DeviceAddressKey?): Boolean = device != null && DeviceTypes.isEdcDevice(device)

    @JvmStatic
    fun isValidDevice(device: DeviceAddressKey?): Boolean =
        device?.device != null && DeviceTypes.kindOf(device) != null

    @JvmStatic
    fun hasDistanceButton(device: DeviceAddressKey?): Boolean {
        val name = device?.name ?: return false
        return sensorNames.keys.none { name.startsWith(it) }
    }

    @JvmStatic
    fun isConnected(manager: AppSettingsStore?): Boolean = manager != null && manager.isConnected

    @JvmStatic
    fun hasConnectedDevice(manager: AppSettingsStore?): Boolean =
        manager != null && manager.isConnected && manager.connectedDevice != null
}
