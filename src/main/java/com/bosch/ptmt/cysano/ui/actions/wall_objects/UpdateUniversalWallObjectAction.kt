/*
 * Replaces a universal wall object on the given wall with a new one whose placement and
 * calculation option may differ. The new object keeps the old uuid and copies the other
 * attributes, and then the wall and its objects are saved. The old object is removed from the
 * repository, the wall's list and its references before the new one is added back to both, so the
 * wall never holds two entries with the same uuid. Failures are returned as an Err.
 */
package com.bosch.ptmt.cysano.ui.actions.wall_objects

import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.data.repository.universalWallObject.UniversalWallObjectRepository
import com.bosch.ptmt.cysano.data.repository.wall.WallRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObject
import com.bosch.ptmt.cysano.utils.saveWallObjects
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import javax.inject.Inject

/**
 *  Returns the updated universal wall object
 *  Instead of changing the existing universal wall object, it is deleted and replaced by a new one
 *  with the updated placement and calculation option, copying over the remaining attributes
 */
class UpdateUniversalWallObjectAction @Inject constructor(
    private val universalWallObjectRepository: UniversalWallObjectRepository,
    private val wallRepository: WallRepository
) : SuspendAction<UpdateUniversalWallObjectInput, Result<UniversalWallObject, Exception>> {

    override suspend fun invoke(
        input: UpdateUniversalWallObjectInput
    ): Result<UniversalWallObject, Exception> = try {
        Ok(updateWallObject(input))
    } catch (e: Throwable) {
        // Throwables that are not Exceptions are wrapped, so the Err type stays Exception.
        Err(e as? Exception ?: Exception(e))
    }

    private fun updateWallObject(
        input: UpdateUniversalWallObjectInput
    ): UniversalWallObject = with(input) {
        val wallObject = universalWallObject
        // An object that is not on this wall is returned as is, with nothing deleted or saved.
        if (!wallModel.allUniversalWallObjects.contains(wallObject)) return wallObject

        // Removal happens in three places: the stored record, the wall's in-memory list and the
        // wall's reference to this uuid.
        universalWallObjectRepository.deleteUniversalWallObject(wallObject.uuid)
        wallModel.allUniversalWallObjects.remove(wallObject)
        wallModel.removeSingleReference(wallObject.uuid)

        // A null update keeps the old value. For example, a null updatedPlacement with
        // updatedCalculationSubtract set to true keeps the placement and changes only the
        // calculation option.
        val newWallObject = UniversalWallObject(
            placement = updatedPlacement ?: wallObject.placement,
            calculationSubtract = updatedCalculationSubtract ?: wallObject.calculationSubtract
        )

        newWallObject.apply {
            uuid = wallObject.uuid
            createdDate = wallObject.createdDate
            // Only the modified date is new; the created date and uuid are carried over.
            modifiedDate = DateUtils.currentDateTime
            modelType = wallObject.modelType
            size = wallObject.size
            objectSize = wallObject.objectSize
            startPoint = wallObject.startPoint
            name = wallObject.name
            depth = wallObject.depth
            startPoint = wallObject.startPoint
            startCGPoint = wallObject.startCGPoint
            isObjectTapped = wallObject.isObjectTapped
            setMeasureDepthValue(wallObject.measureDepth)
            setMeasureHeightValue(wallObject.measureHeight)
            setMeasureWidthValue(wallObject.measureWidth)
            associatedMeasurements = wallObject.associatedMeasurements
            height = wallObject.height
            width = wallObject.width
            setMeasureBottomValue(wallObject.measureBottom)
            right = wallObject.right
            bottom = wallObject.bottom
            left = wallObject.left
            top = wallObject.top
            setMeasureDepth(wallObject.measureDepth, true)
        }

        // The new object goes into both the list and the references before anything is saved.
        wallModel.allUniversalWallObjects.add(newWallObject)
        wallModel.addReference(newWallObject)

        // The wall is saved first, then its doors, windows and universal wall objects through
        // their repositories, with isSynced true and offline false.
        wallRepository.saveWall(wallModel)
        wallModel.saveWallObjects(
            wallModel = wallModel,
            shouldUpdateUCPPoints = true,
            isAppInBackground = false,
            doorRepository = wallRepository.doorRepository,
            windowRepository = wallRepository.windowRepository,
            universalWallObjectRepository = universalWallObjectRepository
        )

        newWallObject
    }
}
