/*
 * Switches a wall object between door and window. It asks the wall model for a fresh object of the
 * requested type at the old object's start point, then copies the old object's identity, place,
 * size, measurements and edges onto it. The new object is returned inside Ok, and the old object is
 * not changed here. Any failure is returned as an Err.
 */
package com.bosch.ptmt.cysano.ui.actions.wall_objects

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import javax.inject.Inject

/**
 *  Changes the type of a wall object (door or window) and returns the new object
 */
class UpdateAndGetWallObjectTypeAction @Inject constructor() :
    SuspendAction<UpdateAndGetWallObjectTypeInput, Result<WallObject, Exception>> {

    override suspend fun invoke(
        input: UpdateAndGetWallObjectTypeInput
    ): Result<WallObject, Exception> = try {
        Ok(changeWallObjectType(input))
    } catch (e: Throwable) {
        // Throwables that are not Exceptions are wrapped, so the Err type stays Exception.
        Err(e as? Exception ?: Exception(e))
    }

    @Suppress("UseCheckOrError")
    private fun changeWallObjectType(
        input: UpdateAndGetWallObjectTypeInput
    ): WallObject = with(input) {
        // Any type other than door or window throws, and invoke turns that into an Err.
        val newObjectInTheWall = when {
            type == MMModelType.DOOR.value -> wallModel.createDoor(selectedWallObject.startCGPoint)
            type == MMModelType.WINDOW.value -> wallModel.createWindow(selectedWallObject.startCGPoint)
            else -> throw java.lang.IllegalStateException("Unsupported wall object type: $type")
        }

        newObjectInTheWall.apply {
            // The replacement keeps the old uuid, so it carries the same identity as the object it
            // replaces.
            uuid = selectedWallObject.uuid
            isObjectTapped = selectedWallObject.isObjectTapped
            // It stays where the old object was: along the wall and off the floor (startPoint
            // last, as setting the distance writes a converted value into startPoint).
            distanceFromStartPoint = selectedWallObject.distanceFromStartPoint
            startPoint = selectedWallObject.startPoint
            associatedMeasurements = selectedWallObject.associatedMeasurements
            objectSize = selectedWallObject.objectSize
            height = selectedWallObject.height
            width = selectedWallObject.width
            setMeasureWidthValue(selectedWallObject.measureWidth)
            setMeasureBottomValue(selectedWallObject.measureBottom)
            setMeasureHeightValue(selectedWallObject.measureHeight)
            right = selectedWallObject.right
            bottom = selectedWallObject.bottom
            left = selectedWallObject.left
            top = selectedWallObject.top
            setMeasureDepth(
                selectedWallObject.measureDepth,
                true
            )
            depth = selectedWallObject.depth
            // The name is set last, so updatedObjectName replaces whatever name the create call
            // gave the object.
            name = updatedObjectName
        }
    }
}
