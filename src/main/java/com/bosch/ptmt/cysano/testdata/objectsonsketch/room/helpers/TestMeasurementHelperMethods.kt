/*
 * Applies a length value to a wall for tests. The value is converted from the settings' base unit
 * to meters with one decimal. The wall is then marked measured and rescaled, and a new measurement
 * item is stored as its length and linked to the distance item by uuid.
 */
package com.bosch.ptmt.cysano.testdata.objectsonsketch.room.helpers

import android.content.Context
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementElement
import com.bosch.ptmt.cysano.mtmeasurement.converter.impl.MTMeasurementConverterImpl
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState
import java.util.Objects

fun updateWallMeasurement(
    context: Context,
    sketch: MMSketch,
    measurementElement: MeasurementElement,
    value: Float,
    settings: LocalSettings,
    wallModel: WallModel
) {
    // Item index 0 holds the converted meter value. Its referenceId is set only at the end, once
    // the measurement stored on the wall exists.
    val distanceMeasurementModel = measurementElement.createMeasurementItem(
        0,
        settings.baseUnit.toMeter(
            value.toDouble(),
            1
        )
    )
    // isManual false makes updateSelectedWall mark this wall MEASURED and rescale all walls inside
    // one undo group.
    updateSelectedWall(
        wallModel,
        convertedValue = settings.baseUnit.toMeter(
            value.toDouble(),
            1
        ),
        isManual = false,
        sketch = sketch,
        context = context
    )

    // isRoomHeight false means the new item is also stored as the wall's measured length.
    val mtMeasurement: MTMeasurement = saveManualMtMeasurements(
        measurement = settings.baseUnit.toMeter(
            value.toDouble(),
            1
        ),
        selectedWallModel = wallModel,
        isRoomHeight = false
    )
    distanceMeasurementModel.referenceId = Objects.requireNonNull(mtMeasurement).uuid
}


/***
 * create a measurement item for the manually added value
 * @param isRoomHeight true:room height is being updated,
 * false:wall length is being updated and the measurement is set on the wall
 */
fun saveManualMtMeasurements(
    measurement: Double,
    selectedWallModel: WallModel,
    isRoomHeight: Boolean
): MTMeasurement {
    val mtMeasurement = MTMeasurementConverterImpl()
        .createMtMeasurementItem(measurement, 1)
    // For room height the wall is left untouched and the item is only returned.
    if (!isRoomHeight)
        selectedWallModel.setMtMeasurementLength(
            mtMeasurement = mtMeasurement,
            measuredElementState = MeasuredElementState.measured
        )
    return mtMeasurement
}
