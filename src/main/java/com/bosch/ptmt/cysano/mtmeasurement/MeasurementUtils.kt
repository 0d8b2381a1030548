package com.bosch.ptmt.cysano.mtmeasurement

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType
import com.bosch.ptmt.cysano.utils.TextResolver
import java.util.Locale
import tracking.BucketValue

/**
 * What the app needs to know about a measurement mode: the device result type it corresponds to,
 * which drawing element it fits, and its name, icon and value text in lists.
 */
object MeasurementUtils {

    /** getMTMeasurementType: lengths fit wall lines, areas and volumes rectangles, angles angles. */
    const val TYPE_LENGTH = 0
    const val TYPE_AREA = 1
    const val TYPE_ANGLE = 2
    const val TYPE_OTHER = -1

    /**
     * The result type the measuring device reports for the mode (the resultType of a
     * DistanceMeasurementModel): 1 distance, 2 area, 3 volume, 4 angle, 10 wall area, and the
     * codes of the composed measurements; 0 for a mode the device has no result type for.
     */
    @JvmStatic
    fun getMMMeasurementResultType(mode: MTMeasurementMode?): Int = when (mode) {
        MTMeasurementMode.distance, MTMeasurementMode.continuousDistance -> 1
        MTMeasurementMode.area -> 2
        MTMeasurementMode.volume -> 3
        MTMeasurementMode.angle, MTMeasurementMode.continuousAngle, MTMeasurementMode.continuousLevel -> 4
        MTMeasurementMode.minMax -> 6
        MTMeasurementMode.indirectHeight -> 7
        MTMeasurementMode.indirectLength -> 8
        MTMeasurementMode.doubleIndirectHeight -> 9
        MTMeasurementMode.wallArea -> 10
        MTMeasurementMode.trapezoid -> 14
        MTMeasurementMode.rail -> 22
        MTMeasurementMode.wallAngle -> 29
        MTMeasurementMode.pointToPointDistance -> 31
        MTMeasurementMode.pointToPointArea -> 35
        else -> 0
    }

    /**
     * The mode for a device result type: the inverse of getMMMeasurementResultType.
     */
    @JvmStatic
    fun getMeasurementModeForResultType(resultType: Int): MTMeasurementMode =
        MTMeasurementMode.values().firstOrNull {
            it != MTMeasurementMode.continuousDistance && it != MTMeasurementMode.continuousAngle &&
                it != MTMeasurementMode.continuousLevel && getMMMeasurementResultType(it) == resultType
        } ?: MTMeasurementMode.unknown

    /**
     * TYPE_LENGTH, TYPE_AREA or TYPE_ANGLE: the drawing element a measurement of the mode can be
     * put on; TYPE_OTHER for none.
     */
    @JvmStatic
    fun getMTMeasurementType(mode: MTMeasurementMode?): Int = when (mode) {
        MTMeasurementMode.distance, MTMeasurementMode.continuousDistance, MTMeasurementMode.indirectLength,
        MTMeasurementMode.indirectHeight, MTMeasurementMode.doubleIndirectHeight, MTMeasurementMode.minMax,
        MTMeasurementMode.trapezoid, MTMeasurementMode.rail, MTMeasurementMode.pointToPointDistance -> TYPE_LENGTH

        MTMeasurementMode.area, MTMeasurementMode.volume, MTMeasurementMode.wallArea,
        MTMeasurementMode.pointToPointArea -> TYPE_AREA

        MTMeasurementMode.angle, MTMeasurementMode.continuousAngle, MTMeasurementMode.continuousLevel,
        MTMeasurementMode.wallAngle -> TYPE_ANGLE
        else -> TYPE_OTHER
    }

    /**
     * The analytics range of the value, e.g. "2-3" for 2.4 m: buckets of 1 for lengths and
     * angles, 5 for areas and 10 for volumes. A measurement without a value gives "".
     */
    @JvmStatic
    fun getRange(measurement: MTMeasurement): String {
        val value = measurement.value ?: return ""
        val size = measurement.getBucketSize(measurement.unit).takeIf { it > 0.0 } ?: 1.0
        val bucketValue = BucketValue(size)
        return bucketValue.format(bucketValue.quantize(value))
    }

    @JvmStatic
    fun getMeasurementNameResId(mode: MTMeasurementMode?): Int = when (mode) {
        MTMeasurementMode.area -> R.string.measurement_type_area
        MTMeasurementMode.volume -> R.string.volume
        MTMeasurementMode.angle -> R.string.angle
        MTMeasurementMode.wallArea -> R.string.measurement_type_wall_area
        MTMeasurementMode.wallAngle -> R.string.measurement_type_wall_angle
        MTMeasurementMode.indirectHeight -> R.string.measurement_type_indirect_height
        MTMeasurementMode.indirectLength -> R.string.measurement_type_indirect_length
        MTMeasurementMode.doubleIndirectHeight -> R.string.measurement_type_double_indirect_height
        MTMeasurementMode.pointToPointDistance -> R.string.measurement_type_point_to_point_distance
        MTMeasurementMode.pointToPointArea -> R.string.measurement_type_point_to_point_area
        MTMeasurementMode.continuousDistance, MTMeasurementMode.continuousAngle,
        MTMeasurementMode.continuousLevel -> R.string.measurement_type_continuous
        MTMeasurementMode.trapezoid -> R.string.trapezoid
        else -> R.string.distance
    }

    @JvmStatic
    fun getMeasurementImageResId(mode: MTMeasurementMode?): Int = when (mode) {
        MTMeasurementMode.area -> R.drawable.ic_area
        MTMeasurementMode.volume -> R.drawable.ic_volume
        MTMeasurementMode.angle, MTMeasurementMode.continuousAngle, MTMeasurementMode.continuousLevel -> R.drawable.ic_angle
        MTMeasurementMode.wallArea -> R.drawable.ic_wallarea
        MTMeasurementMode.wallAngle -> R.drawable.ic_wall_angle
        MTMeasurementMode.minMax -> R.drawable.ic_minmax
        MTMeasurementMode.trapezoid -> R.drawable.ic_trapezoid
        MTMeasurementMode.pointToPointDistance -> R.drawable.ic_point_to_point_distance
        MTMeasurementMode.pointToPointArea -> R.drawable.ic_point_to_point_area
        else -> R.drawable.ic_distance
    }

    /**
     * The value in the user's unit and decimal places, with its unit sign: lengths, areas and
     * volumes are stored in meters, square and cubic meters, angles in degrees.
     */
    @JvmStatic
    fun getMeasurementValueText(measurement: MTMeasurement, textResolver: TextResolver): String {
        val value = measurement.value ?: return ""
        val settings = LocalSettings.getInstance()
        val unit = settings.baseUnit
        val pattern = "%.${settings.decimalPlaces}f"
        return when (getMTMeasurementType(measurement.measurementMode)) {
            TYPE_ANGLE -> String.format(Locale.getDefault(), pattern, value) + "\u00B0"
            TYPE_AREA -> if (measurement.measurementMode == MTMeasurementMode.volume) {
                String.format(Locale.getDefault(), pattern, unit.fromMeter(value, 3)) + " " + unit.volumeUnitSign
            } else {
                String.format(Locale.getDefault(), pattern, unit.fromMeter(value, 2)) + " " + unit.areaUnitSign
            }
            else -> String.format(Locale.getDefault(), pattern, unit.fromMeter(value, 1)) + " " + unit.getShortName(null)
        }
    }

    /**
     * The state of the wall object's measurement the touched label shows; none when the label
     * shows no measurement of the object or the object has none.
     */
    @JvmStatic
    fun getMeasurementElementState(wallObject: WallObject, touchPos: MeasurementLabelTouchPosition): MeasuredElementState {
        val measuredType = when (touchPos) {
            MeasurementLabelTouchPosition.OBJECT_WIDTH, MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_WIDTH -> MeasuredType.width
            MeasurementLabelTouchPosition.OBJECT_HEIGHT, MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_HEIGHT -> MeasuredType.height
            MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH -> MeasuredType.left
            MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH -> MeasuredType.right
            MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_TOP_OF_HEIGHT -> MeasuredType.top
            MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_BOTTOM_OF_HEIGHT -> MeasuredType.bottom
            MeasurementLabelTouchPosition.REVEAL_DEPTH -> MeasuredType.depth
            else -> return MeasuredElementState.none
        }
        val measurements = wallObject.associatedMeasurements ?: return MeasuredElementState.none
        return measurements.firstOrNull { it.measuredElement == measuredType }?.measuredElementParams?.state
            ?: MeasuredElementState.none
    }
}
