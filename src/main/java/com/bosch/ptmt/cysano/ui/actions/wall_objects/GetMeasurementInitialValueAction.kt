/*
 * Supplies the starting number shown when a measurement label on a wall object is touched, chosen
 * by which label was touched. Width, height and depth labels prefer the object's measured values
 * and fall back to its objectSize. The four offset labels defer to the getAssociated value
 * extensions. A missing object yields 0.0 in the private helpers.
 */
package com.bosch.ptmt.cysano.ui.actions.wall_objects

import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.utils.getAssociatedBottomValue
import com.bosch.ptmt.cysano.utils.getAssociatedLeftValue
import com.bosch.ptmt.cysano.utils.getAssociatedRightValue
import com.bosch.ptmt.cysano.utils.getAssociatedTopValue
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import javax.inject.Inject

class GetMeasurementInitialValueAction @Inject constructor() :
    SuspendAction<GetMeasurementInitialValueInput, Result<Double?, Exception>> {

    override suspend fun invoke(input: GetMeasurementInitialValueInput): Result<Double?, Exception> {
        return try {
            // Touch positions not listed here give Ok(null), which callers can tell apart from an
            // Err caused by a thrown error.
            val result = when (input.type) {
                MeasurementLabelTouchPosition.OBJECT_WIDTH -> getObjectWidthValue(input)
                MeasurementLabelTouchPosition.OBJECT_HEIGHT -> getObjectHeightValue(input)
                MeasurementLabelTouchPosition.REVEAL_DEPTH -> getObjectDepthValue(input)
                MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_TOP_OF_HEIGHT -> input.selectedWallObject.getAssociatedTopValue()
                MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH -> input.selectedWallObject.getAssociatedLeftValue()
                MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH -> input.selectedWallObject.getAssociatedRightValue()
                MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_BOTTOM_OF_HEIGHT -> input.selectedWallObject.getAssociatedBottomValue()
                MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_WIDTH -> getWallViewObjectWidthValue(input)
                MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_HEIGHT -> getWallViewObjectHeightValue(input)
                else -> null
            }
            Ok(result)
        } catch (e: Throwable) {
            Err(e as Exception)
        }
    }

    /**
     * A measured width counts only when above zero; e.g. measureWidth 0.0 with objectSize.width
     * 90.0 returns 90.0, and a null object returns 0.0.
     */
    private fun getObjectWidthValue(input: GetMeasurementInitialValueInput): Double {
        return input.selectedWallObject?.measureWidth?.takeIf { it > 0.0 }
            ?: input.selectedWallObject?.objectSize?.width?.toDouble() ?: 0.0
    }

    private fun getObjectHeightValue(input: GetMeasurementInitialValueInput): Double {
        return input.selectedWallObject?.measureHeight?.takeIf { it > 0.0 }
            ?: input.selectedWallObject?.objectSize?.height?.toDouble() ?: 0.0
    }

    /**
     * Depth has no objectSize fallback, so an unset, zero or negative measureDepth returns 0.0.
     */
    private fun getObjectDepthValue(input: GetMeasurementInitialValueInput): Double {
        return input.selectedWallObject?.measureDepth?.takeIf { it > 0.0 }
            ?: 0.0
    }


    // Falls back to the object size only when no measured value is set.
    private fun getWallViewObjectWidthValue(input: GetMeasurementInitialValueInput): Double {
        // Unlike getObjectWidthValue, this keeps negative measured values: measureWidth -5.0
        // returns -5.0 here, where the OBJECT_WIDTH path would return the objectSize width.
        return input.selectedWallObject?.measureWidth?.takeIf { it != 0.0 }
            ?: input.selectedWallObject?.objectSize?.width?.toDouble() ?: 0.0
    }

    /**
     * Same rule as the wall-view width: only a null or exactly 0.0 measureHeight triggers the
     * objectSize height fallback.
     */
    private fun getWallViewObjectHeightValue(input: GetMeasurementInitialValueInput): Double {
        return input.selectedWallObject?.measureHeight?.takeIf { it != 0.0 }
            ?: input.selectedWallObject?.objectSize?.height?.toDouble() ?: 0.0
    }
}
