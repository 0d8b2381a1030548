/*
 * Places a door on a tapped wall and stores it, returning a Result instead of throwing. invoke
 * uses a WallObjectPlacementCalculator built from the wall path and scale factor to check whether
 * the tap hits an existing object and to find a door centre. It then turns that centre into a
 * top-left point and either builds a new door or duplicates a stored one through
 * createOrDuplicateDoor. Any exception along this path, including a missing placement or door,
 * ends up as Err. The door is saved only after it has been fully built.
 */
package com.bosch.ptmt.cysano.functionality.wall

import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.data.repository.door.DoorRepository
import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.CGSize
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObjectType
import com.bosch.ptmt.cysano.mtmeasurement.converter.impl.MTMeasurementConverterImpl
import com.bosch.ptmt.cysano.ui.base.model.Dimensions
import com.bosch.ptmt.cysano.utils.objectPlacement.wall.WallObjectPlacementCalculator
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.get
import jakarta.inject.Inject
import java.util.UUID

class AddDoorToWallAction @Inject constructor(
    private val doorRepository: DoorRepository,
    private val measurementRepository: MeasurementRepository,
) : SuspendAction<AddDoorToWallInput, Result<AddDoorOutput, Exception>> {

    override suspend operator fun invoke(input: AddDoorToWallInput): Result<AddDoorOutput, Exception> {
        // Every throw inside this block, including NoValidPlacementException,
        // DoorCreationException and a null-measurement failure in createDoor, is caught here and
        // turned into Err by the fold below.
        return runCatching {
            val wallModel = input.wallModel
            val scaleFactor = wallModel.scaleFactor
            val calculator = WallObjectPlacementCalculator(input.wallPath, scaleFactor)

            // Determine if touch point is on an existing object
            val isTapOnExisting = calculator.isTapOnExistingObject(
                input.touchPoint,
                input.existingObjects
            )

            // Calculate placement
            val suggestedPlacement = calculator.calculatePlacement(
                input.touchPoint,
                objectSizeMeters = CGSize(
                    input.dimensions.width,
                    input.dimensions.height
                ),
                existingObjects = input.existingObjects,
                anchorToBottom = true
            ) ?: throw NoValidPlacementException("No valid position found for door")
            // The placement is treated as the door's centre, and the half-offsets use the scaled
            // size. For example, with x = 200, width 80 and scale 0.5, the scaled width is 40, so
            // the top-left x is 200 − 20 = 180.
            val objectWidth = input.dimensions.width * wallModel.scaleFactor
            val objectHeight = input.dimensions.height * wallModel.scaleFactor
            val objectSize = CGSize(objectWidth, objectHeight)
            // Create or duplicate the door
            val door = createOrDuplicateDoor(
                input.isDuplicate,
                wallModel,
                input.existingDoorUUID,
                CGPoint(
                    suggestedPlacement.x - objectSize.width / 2,
                    suggestedPlacement.y - objectSize.height / 2
                ),
                input.dimensions
            ) ?: throw DoorCreationException("Failed to create door")

            // The door is saved only once it exists. A null from createOrDuplicateDoor has already
            // thrown before this line, so nothing is saved on failure.
            doorRepository.saveDoor(door)
            AddDoorOutput(
                door = door,
                tappedOnExistingObject = isTapOnExisting
            )
        }.fold(
            onSuccess = { Ok(it) },
            onFailure = { Err(it as Exception) }
        )
    }

    private fun createDoor(
        tappedWall: WallModel,
        suggestedPlacement: CGPoint,
        dimensions: Dimensions
    ): Door {
        // Converts a point on the wall's drawn length into real wall distance. For example,
        // wallLength 400 over length() 200 gives 2, so an x of 50 becomes a distanceFromStartPoint
        // of 100.
        val scaleFactorWallLengthRect = (tappedWall.getWallLength() / tappedWall.length()).toFloat()
        val today = DateUtils.currentDateTime
        val measurement =
            MTMeasurementConverterImpl().createMtMeasurementItem(dimensions.depth ?: 0.0, 1)
        // A given depth's measurement is saved before the door is built. A null measurement throws
        // here, and runCatching in invoke reports it as Err.
        dimensions.depth?.let { measurementRepository.saveMeasurement(measurement!!, false) }
        val door = Door()
        with(door) {
            setUUID(UUID.randomUUID().toString())
            startCGPoint = suggestedPlacement
            createdDate = today
            modifiedDate = today
            // Depth is set only when the dimensions carry one.
            dimensions.depth?.let {
                depth = measurement
                setMeasureDepth(it, false)
            }
            setDoorType(WallObjectType.OutsideLeftShadow)
            objectSize = CGSize.Make(
                dimensions.width,
                dimensions.height
            )
            size = floatArrayOf(dimensions.width.toFloat(), dimensions.height.toFloat())
            startPoint = floatArrayOf(suggestedPlacement.x, suggestedPlacement.y)
            distanceFromStartPoint = (suggestedPlacement.x * scaleFactorWallLengthRect)
            // The name is derived from the door references the wall already holds, so it is chosen
            // relative to the doors already on that wall.
            val doorReferenceIds = tappedWall.allDoorReferenceIds
            val doorName = doorRepository.getAutoGeneratedDoorName(
                doorIds = doorReferenceIds
            )
            name = doorName
        }
        return door
    }

    /**
     * Returns null when no UUID is given or when the repository yields no copy. invoke then throws
     * DoorCreationException for that null. The copy keeps its duplicated size, and only its name
     * and position are replaced.
     */
    private fun createDuplicateDoor(
        tappedWall: WallModel,
        existingDoorUUID: String?,
        suggestedPlacement: CGPoint
    ): Door? {
        val scaleFactorWallLengthRect = (tappedWall.getWallLength() / tappedWall.length()).toFloat()
        val doorReferenceIds = tappedWall.allDoorReferenceIds
        val doorName = doorRepository.getAutoGeneratedDoorName(
            doorIds = doorReferenceIds
        )
        existingDoorUUID?.let { doorUUID ->
            doorRepository.duplicateDoor(doorUUID).get()?.apply {
                name = doorName
                startCGPoint = CGPoint.Make(suggestedPlacement.x, suggestedPlacement.y)
                startPoint = floatArrayOf(suggestedPlacement.x, suggestedPlacement.y)
                distanceFromStartPoint = (suggestedPlacement.x * scaleFactorWallLengthRect)
            }?.let { return it }
        }
        return null
    }

    private fun createOrDuplicateDoor(
        isDuplicated: Boolean,
        wallModel: WallModel,
        existingDoorUUID: String?,
        topLeft: CGPoint,
        dimensions: Dimensions,
    ): Door? {
        // topLeft is the top-left corner already computed in invoke, not the raw tap point.
        return if (isDuplicated) createDuplicateDoor(
            wallModel,
            existingDoorUUID,
            topLeft
        ) else createDoor(
            wallModel,
            topLeft,
            dimensions
        )
    }

}
