/*
 * Process-wide values shared by the measuring screens. defaultStrokeWidth records the outcome of
 * the last Bluetooth permission check (1 granted, 2 denied; other screens set further codes).
 * lastTouchPoint and lastDragPoint are where the Bluetooth dialogs' reveal animation starts and
 * ends (relative to the screen centre); null plays no animation.
 */
package app.measurement.defaults

import android.graphics.Point

object MeasurementDefaults {

    @JvmField
    var defaultStrokeWidth: Int = 0

    @JvmField
    var lastTouchPoint: Point? = null

    @JvmField
    var lastDragPoint: Point? = null

    /** The unit scale: 1. */
    const val UNIT_FLOAT: Float = 1.0f
}
