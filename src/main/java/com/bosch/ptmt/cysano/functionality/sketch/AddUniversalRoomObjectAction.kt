/*
 * Places a new universal room object inside a sketch's room, saves it and links it to the sketch.
 * invoke builds a placement helper from the room polygon, the sketch's existing objects and the
 * optional region. It asks the helper for a spot near the touch point for a fixed 1 x 1 size, then
 * builds, saves and registers the object. Every outcome, failures included, comes back as a Result
 * instead of being thrown.
 */
package com.bosch.ptmt.cysano.functionality.sketch

import android.graphics.Region

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.data.repository.universalRoomObject.UniversalRoomObjectRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.model.CGSize
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalRoomObject
import com.bosch.ptmt.cysano.utils.buildRoomPolygonUC
import com.bosch.ptmt.cysano.utils.objectPlacement.room.UniversalRoomObjectPlacement
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result

import java.util.UUID

import javax.inject.Inject

class AddUniversalRoomObjectAction @Inject constructor(
    private val universalRoomObjectRepository: UniversalRoomObjectRepository,
) : SuspendAction<AddUniversalRoomObjectInput, Result<UniversalRoomObject, Exception>> {

    override suspend fun invoke(input: AddUniversalRoomObjectInput): Result<UniversalRoomObject, Exception> {

        // Any exception from placement, the repository or the sketch calls becomes Err. A null
        // suggestion returns Err early from inside the try, so in that case nothing is created,
        // saved or linked.
        return try {

            // Default size
            val size = UCSize(
                1.0,
                1.0
            )

            // Create placement utility
            // Find valid placement inside room
            val placementPoint = createFloorPlacement(
                sketch = input.sketch,
                roomRegion = input.roomRegion)
                .suggestedPlacement(
                    floorTouchPoint = input.floorTouchPoint,
                    newObjectSizeUC = size
                )

            // If no space available
            val validPoint = placementPoint
                ?: return Err(Exception("No space available for universal room object"))

            // Create domain object
            val roomObject = UniversalRoomObject().apply {
                // A new random identifier is made on each call, and the same string ties the saved
                // record to the sketch reference below.
                uuid = UUID.randomUUID().toString()
                modelType = MMModelType.UNIVERSAL_ROOM_OBJECT.value
                startPoint = floatArrayOf(
                    validPoint.x,
                    validPoint.y
                )
                // This uses the same 1 x 1 size that the placement was checked with, so the stored
                // footprint matches the spot that was found.
                objectSize = CGSize.Make(
                    size.width,
                    size.height
                )
                createdDate = DateUtils.currentDateTime
            }

            // Save object
            universalRoomObjectRepository.saveUniversalRoomObject(roomObject)

            // Link with sketch
            input.sketch.addUniversalRoomObjectReferenceToSketch(roomObject.uuid)
            // Saving comes before linking, so a failed save leaves the sketch untouched. A failure
            // in either sketch call after a successful save returns Err with the object already
            // stored. The sketch receives both the uuid reference and the object itself.
            input.sketch.addAllUniversalRoomObject(roomObject)

            // Return success
            Ok(roomObject)

        } catch (e: Exception) {

            // Return Error
            Err(e)
        }
    }

    /**
     * A new helper is built on every call, so it sees the sketch's polygon and object list as they
     * are at that moment.
     */
    private fun createFloorPlacement(sketch: MMSketch,
                                     roomRegion: Region?): UniversalRoomObjectPlacement {

        val polygon = sketch.buildRoomPolygonUC()

        val existingObjects = sketch.allUniversalRoomObjects

        return UniversalRoomObjectPlacement(
            roomPolygonUC = polygon,
            universalRoomObjects = existingObjects,
            roomRegion = roomRegion
        )
    }
}
