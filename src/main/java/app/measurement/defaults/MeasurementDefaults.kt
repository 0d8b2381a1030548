/*
 * Process-wide values shared by the measuring screens. defaultStrokeWidth records the outcome of
 * the last Bluetooth permission check (1 granted, 2 denied; other screens set further codes).
 */
package app.measurement.defaults

object MeasurementDefaults {

    @JvmField
    var defaultStrokeWidth: Int = 0
}
