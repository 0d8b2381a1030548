package blestate

import app.measurement.defaults.MeasurementDefaults

/**
 * State of the Bluetooth icon kept across BleIconController instances: the icon of the last
 * connected device (-1 when none is stored), the last state shown and the name of the device
 * being connected. defaultStrokeWidth is the last Bluetooth permission outcome (1 granted).
 */
object BleIconState {

    @JvmField
    var noSelection: Int = -1

    @JvmField
    var lastState: Int = 0

    @JvmField
    var emptyText: String = ""

    var defaultStrokeWidth: Int
        get() = MeasurementDefaults.defaultStrokeWidth
        set(value) {
            MeasurementDefaults.defaultStrokeWidth = value
        }
}
