/*
 * Places a window on a wall in response to a tap and saves it. The action takes apart its input
 * and builds a WallObjectPlacementCalculator from the wall path and scale factor. It asks the
 * calculator whether the tap hits an existing object and where the window fits, then turns that
 * centred position into a top-left corner. Next it either duplicates an existing window or builds
 * a new one with a fresh measurement item, saves the window and reports whether the tap landed on
 * an existing object. Every thrown exception, including the placement and creation failures, comes
 * back as an Err instead of propagating.
 */
package com.bosch.ptmt.cysano.functionality.wall

import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepository
import com.bosch.ptmt.cysano.data.repository.window.WindowRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.CGSize
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window
import com.bosch.ptmt.cysano.mtmeasurement.converter.impl.MTMeasurementConverterImpl
import com.bosch.ptmt.cysano.ui.base.model.Dimensions
import com.bosch.ptmt.cysano.utils.objectPlacement.wall.WallObjectPlacementCalculator
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.get
import jakarta.inject.Inject
import java.util.UUID

class AddWindowToWallAction @Inject constructor(
    private val windowsRepository: WindowRepository,
    private val measurementRepository: MeasurementRepository
) : SuspendAction<AddWindowToWallInput, Result<AddWindowOutput, Exception>> {

    /**
     * The steps run in order inside runCatching, so a failure before the save means no window is
     * stored; the outcome is folded into Ok or Err.
     */
    override suspend fun invoke(params: AddWindowToWallInput): Result<AddWindowOutput, Exception> {
        return runCatching {
            // Destructuring follows the declaration order of AddWindowToWallInput, so reordering
            // its properties would silently swap these values.
            val (isDuplicate, existingWindowUUID, wallModel, touchPoint, wallPath, dimensions, existingObjects) = params

            // Step 1: Initialize the placement calculator for the wall
            val scaleFactor = wallModel.scaleFactor
            val calculator = WallObjectPlacementCalculator(wallPath, scaleFactor)

            // Step 2: Calculate if the tapped position has an existing object
            val isTappedOnExistingWindow = calculator.isTapOnExistingObject(
                tapPoint = touchPoint,
                existingObjects = existingObjects
            )

            // Step 3: Calculate optimal placement for the window
            val suggestedPlacement = calculator.calculatePlacement(
                tapPoint = touchPoint,
                objectSizeMeters = CGSize(params.dimensions.width, params.dimensions.height),
                existingObjects = existingObjects,
                anchorToBottom = false
            ) ?: throw NoValidPlacementException("No valid position found for window")

            // Convert the centred placement into the window's top-left corner
            val size = CGSize(
                dimensions.width * wallModel.scaleFactor,
                dimensions.height * wallModel.scaleFactor
            )
            // Example: a centre at (200, 100) with dimensions 100 x 120 and scale factor 1 gives a
            // top-left of (150, 40); the offset uses the scaled size, while the calculator was
            // given the unscaled size.
            val topLeft = CGPoint(
                suggestedPlacement.x - size.width / 2,
                suggestedPlacement.y - size.height / 2
            )

            // A null result, from a missing UUID or a failed duplication, becomes a
            // WindowCreationException.
            val windowModel = createOrDuplicateWindow(
                isDuplicated = isDuplicate,
                wallModel = wallModel,
                existingWindowUUID = existingWindowUUID,
                topLeft = topLeft,
                dimensions = dimensions
            ) ?: throw WindowCreationException("Failed to create window")

            // Saving happens only after a window exists, so placement or creation failures leave
            // the window repository untouched.
            windowsRepository.saveWindow(windowModel)

            // isTappedOnExistingWindow is computed before placement and does not stop it; the
            // window is still placed at the suggested position.
            AddWindowOutput(
                window = windowModel,
                tappedOnExistingObject = isTappedOnExistingWindow
            )
        }.fold(
            onSuccess = { Ok(it) },
            onFailure = { Err(it as Exception) }
        )
    }

    private fun createOrDuplicateWindow(
        isDuplicated: Boolean,
        wallModel: WallModel,
        existingWindowUUID: String?,
        topLeft: CGPoint,
        dimensions: Dimensions
    ): Window? {
        return if (isDuplicated) {
            createDuplicateWindow(
                tappedWall = wallModel,
                existingWindowUUID = existingWindowUUID,
                suggestedPlacement = topLeft
            )
        } else {
            createWindow(
                tappedWall = wallModel,
                dimensions = dimensions,
                suggestedPlacement = topLeft
            )
        }
    }

    /**
     * Copies the window with the given UUID through the repository, then renames and moves it;
     * returns null when no UUID is given or the duplication result is an Err, since get yields
     * null for Err.
     */
    private fun createDuplicateWindow(
        tappedWall: WallModel,
        existingWindowUUID: String?,
        suggestedPlacement: CGPoint
    ): Window? {
        // Scales an x coordinate by wallLength over length(): with wallLength 400 and length() 200
        // the ratio is 2, so x = 150 gives a distance of 300.
        val columnRatioToDifferentiateCoordinates: Float = (tappedWall.getWallLength() / tappedWall.length()).toFloat()

        // The name is generated from the wall's current window references before the copy is
        // saved.
        val nextWindowNumber = windowsRepository.getAutoGeneratedWindowName(tappedWall.allWindowReferenceIds)

        existingWindowUUID?.let { uuid ->
            return windowsRepository.duplicateWindow(uuid)
                .get()
                ?.apply {
                    name = nextWindowNumber
                    startCGPoint = suggestedPlacement
                    // startPoint gets the same coordinates as startCGPoint, as a float array.
                    startPoint = floatArrayOf(
                        suggestedPlacement.x,
                        suggestedPlacement.y
                    )
                    setDistanceFromStartPoint(
                        suggestedPlacement.x * columnRatioToDifferentiateCoordinates
                    )
                }
        }

        return null
    }

    /**
     * Builds a new window with a random UUID; its measurement item is created first, even when no
     * depth is given, and saved only for a given depth.
     */
    private fun createWindow(
        tappedWall: WallModel,
        dimensions: Dimensions,
        suggestedPlacement: CGPoint,
    ) : Window {

        // Same ratio as in createDuplicateWindow, applied to the new window's x coordinate.
        val columnRatioToDifferentiateCoordinates: Float = (tappedWall.getWallLength() / tappedWall.length()).toFloat()

        val currentDateTime = DateUtils.currentDateTime
        // A null item makes the !! below throw, which runCatching in invoke turns into an Err.
        val measurementItem = MTMeasurementConverterImpl().createMtMeasurementItem(
            dimensions.depth ?: 0.0,
            1
        )

        // Save a given depth's measurement item to repository
        dimensions.depth?.let { measurementRepository.saveMeasurement(measurementItem!!,false) }

        // Create the window at the suggested placement
        val window = Window().apply {
            this.uuid = UUID.randomUUID().toString()
            this.startCGPoint = suggestedPlacement
            this.createdDate = currentDateTime
            this.modifiedDate = currentDateTime

            // Set depth if available
            dimensions.depth?.let {
                // The saved measurement item is linked as depth only when a depth value exists.
                this.depth = measurementItem
                this.setMeasureDepth(it, false)
            }

            this.name = windowsRepository.getAutoGeneratedWindowName(tappedWall.allWindowReferenceIds)
            this.objectSize = CGSize.Make(dimensions.width, dimensions.height)
            // objectSize and size both hold the unscaled dimensions, unlike the scaled size used
            // for the top-left offset in invoke.
            this.size = floatArrayOf(dimensions.width.toFloat(), dimensions.height.toFloat())

            this.startPoint = floatArrayOf(suggestedPlacement.x, suggestedPlacement.y)
            this.setDistanceFromStartPoint(suggestedPlacement.x * columnRatioToDifferentiateCoordinates)


        }
        return window
    }
}
