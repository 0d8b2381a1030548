/*
 * Places a universal object on a wall and reports the outcome as a Result. A
 * WallObjectPlacementCalculator, built from the input path and the wall's scale factor, checks
 * whether the tap landed on an existing rectangle and finds a valid top-left point. That point is
 * shifted by half the scaled object size, and the object is created fresh or duplicated there,
 * then saved. Any exception along the way ends up as an Err instead of escaping, including the
 * missing-placement and failed-creation cases.
 */
package com.bosch.ptmt.cysano.functionality.wall

import android.graphics.RectF
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepository
import com.bosch.ptmt.cysano.data.repository.universalWallObject.UniversalWallObjectRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.CGSize
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.mtmeasurement.converter.impl.MTMeasurementConverterImpl
import com.bosch.ptmt.cysano.ui.base.model.Dimensions
import com.bosch.ptmt.cysano.utils.objectPlacement.wall.WallObjectPlacementCalculator
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.get
import java.util.UUID
import jakarta.inject.Inject

class AddUniversalWallObjectToWallAction @Inject constructor(
    private val universalWallObjectRepository: UniversalWallObjectRepository,
    private val measurementRepository: MeasurementRepository
) : SuspendAction<AddUniversalWallObjectToWallInput, Result<AddUniversalWallObjectOutput, Exception>> {
    override suspend fun invoke(input: AddUniversalWallObjectToWallInput): Result<AddUniversalWallObjectOutput, Exception> {
        return runCatching {
            // Positional destructuring relies on the input's component order, so reordering its
            // properties would silently shift these values.
            val (isDuplicate, existingUniversalWallObjectUUID, wallModel, point, path, dimensions, rects) = input

            // The tap check is only recorded and does not stop placement; a null from
            // calculatePlacement becomes a NoValidPlacementException and so an Err.
            val calculator = WallObjectPlacementCalculator(
                path,
                wallModel.scaleFactor
            )

            // Tap is on existing object
            val tappedOnExistingObject = calculator.isTapOnExistingObject(point, rects)

            // Calculate position for new object
            val topLeft: CGPoint = calculator.calculatePlacement(
                point,
                CGSize(
                    input.dimensions.width,
                    input.dimensions.height
                ),
                rects,
                false
            ) ?: throw NoValidPlacementException("No valid position found for universal wall object")

            // Dimensions are scaled by scaleFactor before the offset; e.g. width 2, height 1 and
            // scaleFactor 50 give 100 by 50, so a top-left of (300, 200) becomes (250, 175).
            val scaledSize =
                CGSize(dimensions.width * wallModel.scaleFactor, dimensions.height * wallModel.scaleFactor)
            val objectCenter = CGPoint(
                (topLeft.x - scaledSize.width / 2.0).toFloat(),
                (topLeft.y - scaledSize.height / 2.0).toFloat()
            )

            val universalWallObject =
                createOrDuplicateUniversalWallObject(isDuplicate, wallModel, existingUniversalWallObjectUUID, objectCenter, dimensions)
                    ?: throw UniversalWallCreationException("Failed to create universal wall object")
            // The wall view keeps an object's start in the wall's metres, from the wall's
            // bottom-left corner, as doors and windows get theirs (WallModel.recalculateUCCoordinates).
            val wallBounds = RectF().also { path.computeBounds(it, true) }
            universalWallObject.startPoint = floatArrayOf(
                ((objectCenter.x - wallBounds.left) / wallModel.scaleFactor).toFloat(),
                ((wallBounds.bottom - objectCenter.y - scaledSize.height) / wallModel.scaleFactor).toFloat()
            )
            // Saving happens here for both paths, so neither creation helper saves the wall object
            // itself.
            universalWallObjectRepository.saveUniversalWallObject(universalWallObject)

            AddUniversalWallObjectOutput(
                universalWallObject = universalWallObject,
                tappedOnExistingObject = tappedOnExistingObject
            )
        }.fold(
            onSuccess = { Ok(it) },
            onFailure = { Err(it as Exception) }
        )
    }

    private fun createDuplicateUniversalWallObject(
        tappedWall: WallModel,
        existingUniversalWallObjectUUID: String?,
        suggestedPlacement: CGPoint
    ): UniversalWallObject? {
        // Ratio of wallLength to length(); e.g. 300 over 150 gives 2, so a point x of 40 becomes a
        // distanceFromStartPoint of 80.
        val modelScale = (tappedWall.getWallLength() / tappedWall.length()).toFloat()
        val uniqueName =
            universalWallObjectRepository.getAutoGeneratedUniversalWallObjectName(tappedWall.allUniversalWallObjectIds)
        return existingUniversalWallObjectUUID?.let {
            universalWallObjectRepository.duplicateUniversalWallObject(it).get()?.apply {
                this.name = uniqueName
                startCGPoint = suggestedPlacement
                startPoint = floatArrayOf(suggestedPlacement.x, suggestedPlacement.y)
                distanceFromStartPoint = (suggestedPlacement.x * modelScale)
            }
        }
    }


    private fun createUniversalWallObject(
        tappedWall: WallModel,
        addedObjectDimensions: Dimensions,
        suggestedPlacement: CGPoint
    ): UniversalWallObject {
        val modelScale = (tappedWall.getWallLength() / tappedWall.length()).toFloat()

        val mtMeasurement =
            MTMeasurementConverterImpl()
                .createMtMeasurementItem(addedObjectDimensions.depth ?: 0.0, 1)!!
                .also {
                    if (addedObjectDimensions.depth != null) measurementRepository.saveMeasurement(it, false)
                }

        val universalWallObject =
            UniversalWallObject().apply {
                uuid = UUID.randomUUID().toString()
                modelType = MMModelType.UNIVERSAL_WALL_OBJECT.value
                startCGPoint = suggestedPlacement

                // Measurement and depth are attached only when a depth was given.
                addedObjectDimensions.depth?.let {
                    depth = mtMeasurement
                    setMeasureDepth(it, false)
                }

                createdDate = DateUtils.currentDateTime
                modifiedDate = DateUtils.currentDateTime
                this.name =
                    universalWallObjectRepository.getAutoGeneratedUniversalWallObjectName(
                        tappedWall.allUniversalWallObjectIds,
                    )
                this.objectSize = CGSize.Make(addedObjectDimensions.width, addedObjectDimensions.height)
                this.size =
                    floatArrayOf(
                        addedObjectDimensions.width.toFloat(),
                        addedObjectDimensions.height.toFloat(),
                    )
                this.startPoint = floatArrayOf(suggestedPlacement.x, suggestedPlacement.y)
                this.distanceFromStartPoint = (suggestedPlacement.x * modelScale)
            }

        return universalWallObject
    }

    /**
     * Routes on isDuplicated; the point passed as topLeft is the shifted point computed in invoke,
     * and the dimensions are used only for new objects.
     */
    private fun createOrDuplicateUniversalWallObject(
        isDuplicated : Boolean,
        wallModel: WallModel,
        existingUniversalWallObjectUUID: String?,
        topLeft: CGPoint,
        addedObjectDimensions: Dimensions
    ) : UniversalWallObject? {
        return if (isDuplicated) {
            createDuplicateUniversalWallObject(wallModel, existingUniversalWallObjectUUID, topLeft)
        } else {
             createUniversalWallObject(wallModel, addedObjectDimensions, topLeft)
        }
    }
}
