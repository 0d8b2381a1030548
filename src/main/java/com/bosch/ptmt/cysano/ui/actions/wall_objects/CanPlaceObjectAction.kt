/*
 * Decides whether a wall still has room for one more door, window or universal wall object. The
 * action reads each type's default dimensions from the local dimension file and turns them into a
 * size with WallObjectUtils.toUCSize. It then hands the wall and the matching size to that type's
 * placement helper, whose isFreeSpaceLeft answer becomes the result. Any throwable raised while
 * loading or checking is returned as Err rather than thrown to the caller.
 */
package com.bosch.ptmt.cysano.ui.actions.wall_objects

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cysano.data.repository.objectDimension.ObjectDimensionRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.utils.WallObjectUtils
import com.bosch.ptmt.cysano.utils.objectPlacement.wall.DoorPlacement
import com.bosch.ptmt.cysano.utils.objectPlacement.wall.UniversalWallObjectPlacement
import com.bosch.ptmt.cysano.utils.objectPlacement.wall.WindowPlacement
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import javax.inject.Inject

class CanPlaceObjectAction @Inject constructor(
    private val objectDimensionRepository: ObjectDimensionRepository
) : SuspendAction<CanPlaceObjectInput, Result<Boolean, Exception>> {

    override suspend operator fun invoke(input: CanPlaceObjectInput): Result<Boolean, Exception> {
        return try {
            // All three default sizes are read before the type is checked, so a failure reading
            // any one of them gives Err even when a different type was asked for.
            val doorWidth = with(WallObjectUtils) { (
                objectDimensionRepository.getDimensionModelFromLocalFile(
                    MMModelType.DOOR.value
                ).defaultValues
            ).toUCSize() }
            val windowWidth = with(WallObjectUtils) { (
                objectDimensionRepository.getDimensionModelFromLocalFile(
                    MMModelType.WINDOW.value
                ).defaultValues
            ).toUCSize() }
            val universalWidth = with(WallObjectUtils) { (
                objectDimensionRepository.getDimensionModelFromLocalFile(
                    MMModelType.UNIVERSAL_WALL_OBJECT.value
                ).defaultValues
            ).toUCSize() }

            // Matching is by exact string against each MMModelType value; any other type string
            // gives Ok(false), not an Err.
            val canPlace = when {

                input.objectType == MMModelType.WINDOW.value ->
                    WindowPlacement(
                        input.wallModel,
                        windowWidth
                    ).isFreeSpaceLeft()

                input.objectType == MMModelType.DOOR.value ->
                    DoorPlacement(
                        input.wallModel,
                        doorWidth
                    ).isFreeSpaceLeft()

                input.objectType == MMModelType.UNIVERSAL_WALL_OBJECT.value ->
                    UniversalWallObjectPlacement(
                        input.wallModel,
                        universalWidth
                    ).isFreeSpaceLeft()

                else -> false
            }

            Ok(canPlace)
        } catch (e: Throwable) {
            Err(e as Exception)
        }
    }
}
