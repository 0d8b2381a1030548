/*
 * Picks a size for a door or window that has just been added, replacing each measured dimension
 * that is still zero with a default for that type. Any exception, including one for an unknown
 * type, comes back as an Err.
 */
package com.bosch.ptmt.cysano.ui.actions.wall_objects

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.model.CGSize
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.ui.ObjectDimensionModel
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import javax.inject.Inject

/**
 * Computes the size of a newly added door or window, using default dimensions for unset measurements.
 */
class ResizeNewlyAddedObjectAction @Inject constructor() :
    SuspendAction<ResizeNewlyAddedObjectInput, Result<CGSize?, Exception>> {
    override suspend fun invoke(
        input: ResizeNewlyAddedObjectInput
    ): Result<CGSize?, Exception> = try {
        val wallObject = input.wallObject
        Ok(
            wallObject?.run {
                // Zero means this side has not been measured yet. A null wall object skips all of
                // this and yields Ok(null).
                val widthIsUnset = measureWidth == 0.0
                val heightIsUnset = measureHeight == 0.0
                // Only the door and window type strings are accepted; the throw is caught below
                // and returned as an Err.
                val defaultObjectSize = when (input.objectType) {
                    MMModelType.DOOR.value ->
                        Pair(0.9, ObjectDimensionModel.DEFAULT_DOOR_SIZE_HEIGHT)
                    MMModelType.WINDOW.value ->
                        Pair(1.0, 1.0)
                    else -> throw IllegalArgumentException("Unknown object type")
                }
                when {
                    widthIsUnset && heightIsUnset -> CGSize.Make(defaultObjectSize.first, defaultObjectSize.second)
                    !widthIsUnset && !heightIsUnset -> CGSize.Make(measureWidth, measureHeight)
                    // Example: a door measured 0.8 wide with height 0 becomes 0.8 by the default
                    // door height.
                    !widthIsUnset -> CGSize.Make(measureWidth, defaultObjectSize.second)
                    else -> CGSize.Make(defaultObjectSize.first, measureHeight)
                }
            }
        )
    } catch (e: Throwable) {
        Err(e as Exception)
    }
}
