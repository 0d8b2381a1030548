/*
 * Extension functions that keep a wall object's size, position and edge distances consistent with
 * each other and with the wall it sits on. Measurements picked through touched labels are stored
 * into the object's dimension or distance fields. The sync and adjust functions then turn those
 * distances into a start point in wall units or a canvas position scaled by a factor. The
 * associated-value getters choose between the object's own distance and the raw value of its
 * associated measurement. The mirror function swaps left and right and stores the result through
 * the door or window repository.
 */
package com.bosch.ptmt.cysano.utils

import android.graphics.RectF

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.data.repository.door.DoorRepository
import com.bosch.ptmt.cysano.data.repository.universalWallObject.UniversalWallObjectRepository
import com.bosch.ptmt.cysano.data.repository.window.WindowRepository
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.PointModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObject
import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.ui.wall.undo.`object`.WallObjectUndoEntry
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType
import app.util.MeasuredElementList
import com.bosch.ptmt.cysano.ui.wall.WallViewModel

import java.time.LocalDate

/**
 * Writes the object's current geometry into its six associated measurements. Each one is first
 * forced to a proposed measurement, so an accessor with nothing attached still receives a value.
 * The wall's view length is used unless it is exactly 0.0, in which case the model length is used
 * instead.
 */
fun WallObject.updateAssociatedMeasurements(wallModel: WallModel) {
    val wallLength = wallModel.lengthWallView().takeIf { it != 0.0 } ?: wallModel.length()
    val wallHeight = wallModel.measuredHeight
    val objectWidth = objectSize.width
    val objectHeight = objectSize.height
    // Throws if startPoint is null. The second coordinate is the distance from the wall's bottom,
    // as the sync function below shows, which is why it is paired with the bottom accessor.
    val (objectLeft, objectTop) = startPoint!!
    // Remaining gaps to the far edges. For example, wall length 400, left 50 and width 100 give
    // right 250; wall height 250, y 0 and height 200 give top 50.
    val objectRight = wallLength - objectLeft - objectWidth
    val objectBottom = wallHeight - objectTop - objectHeight
    val measurementsToAssociate = listOf<Pair<MeasuredElementList.TypeSelector, Number>>(
            associatedMeasurements.width to objectWidth,
            associatedMeasurements.height to objectHeight,
            associatedMeasurements.left to objectLeft,
            associatedMeasurements.right to objectRight,
            associatedMeasurements.top to objectBottom,
            associatedMeasurements.bottom to objectTop,
    )
    measurementsToAssociate.forEach { (amSetter, numberValue) ->
        amSetter.requireMeasurement(MeasuredElementState.proposed).measuredElementParams.measurement.let { measurement ->
            measurement.modifiedDate = DateUtils.toLocalDateStringWithOffset(LocalDate.now())
            // Value is stamped together with today's date as modified date so the proposed entry
            // reflects this recomputation.
            measurement.value = numberValue.toDouble()
        }
        // When a measured value already exists for this accessor, the proposed entry just written
        // is discarded so the measured one stays authoritative.
        amSetter.measured.takeIf { it != null }?.let { amSetter.removeProposed() }
    }
}

/**
 * Stores a measurement's value as width, height or depth through the object's setter with the flag
 * set, and also keeps the measurement itself. Touch positions other than these three are ignored.
 */
fun WallObject.assignMeasurementToDimension(inputType: MeasurementLabelTouchPosition, mtMeasurement: MTMeasurement) {
    when (inputType) {
        MeasurementLabelTouchPosition.OBJECT_HEIGHT -> {
            setMeasureHeight(mtMeasurement.value, true)
            height = mtMeasurement
        }
        MeasurementLabelTouchPosition.OBJECT_WIDTH -> {
            setMeasureWidth(mtMeasurement.value, true)
            width = mtMeasurement
        }
        MeasurementLabelTouchPosition.REVEAL_DEPTH -> {
            setMeasureDepth(mtMeasurement.value, true)
            depth = mtMeasurement
        }
        else -> {}
    }
}

/**
 * Stores a measurement as one of the four edge distances, throwing if its value is null. Any other
 * touch position returns early and leaves distanceFromStartPoint unchanged.
 */
fun WallObject.assignMeasurementToPosition(touchPosition: MeasurementLabelTouchPosition, mtMeasurement: MTMeasurement) {
    when (touchPosition) {
        MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH -> {
            measureLeft = mtMeasurement.value!!
            left = mtMeasurement
        }
        MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH -> {
            measureRight = mtMeasurement.value!!
            right = mtMeasurement
        }
        MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_BOTTOM_OF_HEIGHT -> {
            measureBottom = mtMeasurement.value!!
            bottom = mtMeasurement
        }
        MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_TOP_OF_HEIGHT -> {
            measureTop = mtMeasurement.value!!
            top = mtMeasurement
        }
        else -> return
    }
    // Reached only for the four edge cases; the distance from the start point is reset once an
    // explicit edge distance is set.
    distanceFromStartPoint = 0f
}

/**
 * Recomputes the start point in wall units from the stored edge distances. Top takes priority over
 * bottom and left over right; with neither side of an axis set, that coordinate keeps its old
 * value.
 */
fun WallObject.syncStartPointFromMeasurements(wallModel: WallModel) {

    // Wall measurements and wall object dimensions
    val wallLength = wallModel.lengthWallView().takeIf { it != 0.0 } ?: wallModel.length()
    val wallHeight = wallModel.measuredHeight
    val objectWidth = objectSize.width
    val objectHeight = objectSize.height

    // Derive the start point from the vertical and horizontal position measurements.
    if (top != null) {
        // Converts a top distance into a bottom-based y. For example, wall height 250, top 30 and
        // height 120 give y 100.
        startPoint[1] = (wallHeight - measureTop - objectHeight).toFloat()
    } else if (bottom != null) {
        startPoint[1] = measureBottom.toFloat()
    }
    if (left != null) {
        startPoint[0] = measureLeft.toFloat()
    } else if (right != null) {
        // Right distance converted to left-based x. For example, wall 400, right 80 and width 100
        // give x 220.
        startPoint[0] = (wallLength - measureRight - objectWidth).toFloat()
    }

}

/**
 * Maps a selector position to a model type string: 0 is door, 1 is window, and anything else
 * throws IllegalStateException.
 */
fun getObjectTypeString(position: Int): String {
    return when(position) {
        0 -> MMModelType.DOOR.value
        1 -> MMModelType.WINDOW.value
        else -> throw IllegalStateException("Invalid wall object type mapping to position")
    }
}

/**
 * Only when both left and right associated measurements exist are their values exchanged between
 * the two sides. The x position is then reflected across the wall: wall length 400, x 50 and width
 * 100 give a mirrored left of 250. Only a Door or a Window is saved at the end; other subclasses
 * are not stored here.
 */
fun WallObject.mirrorPosition(wall: WallModel, doorRepository: DoorRepository, windowRepository: WindowRepository, universalWallObjectRepository: UniversalWallObjectRepository, wallViewModel: WallViewModel) {
    val leftAM = associatedMeasurements.left.value
    val rightAM = associatedMeasurements.right.value
    if (leftAM != null && rightAM != null) {
        MeasuredType.left.let { leftType ->
            mirrorLeftAndRightValues(leftAM, MeasuredType.right, leftType, doorRepository, windowRepository, universalWallObjectRepository, wallViewModel)
        }
        MeasuredType.left.let { leftType ->
            mirrorLeftAndRightValues(rightAM, leftType, MeasuredType.right, doorRepository, windowRepository, universalWallObjectRepository, wallViewModel)
        }
    }
    val (mirroredLeft, width) = startPoint[0] to size[0]
    val wallLength = wall.requireWallLength()
    val mirroredRight: Float = (wallLength - mirroredLeft - width).toFloat()
    this.mirrorObjectPosition(
        mirroredRight,
        mirroredLeft,
        doorRepository,
        windowRepository,
        universalWallObjectRepository,
        wallViewModel
    )
    if (this is Door) doorRepository.saveDoor(this) else if (this is Window) windowRepository.saveWindow(this)
}

/**
 * Moves the object to the left position [left] along the wall; [previousLeft] is recorded so undo
 * replays this with the two values swapped. The object is then saved in its repository.
 */
fun WallObject.mirrorObjectPosition(left: Float, previousLeft: Float, doorRepository: DoorRepository?, windowRepository: WindowRepository?, universalWallObjectRepository: UniversalWallObjectRepository?, wallViewModel: WallViewModel?) {
    getUndoManager()?.record(WallObjectUndoEntry(wallViewModel, this, "Mirror object position", WallObjectUndoEntry.MIRROR_WALL_OBJECT_POSITIONS, previousLeft, left))
    startPoint[0] = left
    saveIn(doorRepository, windowRepository, universalWallObjectRepository)
}

/**
 * Moves one side measurement from [previousType] to [type] (left to right or back); undo replays
 * this with the two types swapped. The object is then saved in its repository.
 */
fun WallObject.mirrorLeftAndRightValues(associatedMeasurement: AssociatedMeasurement?, type: MeasuredType?, previousType: MeasuredType?, doorRepository: DoorRepository?, windowRepository: WindowRepository?, universalWallObjectRepository: UniversalWallObjectRepository?, wallViewModel: WallViewModel?) {
    if (associatedMeasurement == null || type == null) return
    getUndoManager()?.record(WallObjectUndoEntry(wallViewModel, this, "Mirror side values", WallObjectUndoEntry.MIRROR_WALL_OBJECT_SIDE_VALUES, associatedMeasurement, previousType, type))
    associatedMeasurement.setMeasuredElement(type)
    saveIn(doorRepository, windowRepository, universalWallObjectRepository)
}

private fun WallObject.saveIn(doorRepository: DoorRepository?, windowRepository: WindowRepository?, universalWallObjectRepository: UniversalWallObjectRepository?) {
    when (this) {
        is Door -> doorRepository?.saveDoor(this)
        is Window -> windowRepository?.saveWindow(this)
        is UniversalWallObject -> universalWallObjectRepository?.saveUniversalWallObject(this)
    }
}

/**
 * Repositions the object on the canvas after the bottom distance changes, with startPoint and
 * endPoint as the wall's canvas bounds and scale converting wall units to canvas units. The
 * parameter startPoint shadows the member of the same name inside this function.
 */
fun WallObject.adjustBottomHeight(startPoint: PointModel, endPoint: PointModel, scale: Double) {
    if (top != null) {
        // Top set
        // Reposition when top is set
        val startCGPointY = (startPoint.getCGPointF().y + measureTop * scale).toFloat()
        setStartPosition(CGPoint(startCGPoint.x, startCGPointY))
        // Adjust height when top is set
        if ((endPoint.getCGPointF().y - startCGPoint.y) - measureBottom * scale > 0) {
            val newHeight = calculateWallObjectHeight(endPoint, this, scale)
            objectSize.height = newHeight.toFloat()
            setMeasureHeight(newHeight, true)
        }
    } else {
        // Top not set
        // Reposition when top is not set
        val startCGPointY =
                endPoint.getCGPointF().y - measureBottom * scale - objectSize.height * scale
        // Without a top distance the object hangs from the bottom. For example, end y 500, bottom
        // 20, scale 2 and height 100 give a start y of 500 - 40 - 200 = 260.
        setStartPosition(CGPoint(startCGPoint.x, startCGPointY.toFloat()))

        if (hasHeightOnly) {
            // Height set
            // Adjust measureTop when height is set
            measureTop = calculateMeasureTop(startPoint, this, scale)
        } else {
            // Height not set
            // Adjust measureTop when height is not set
            val allowedTopMeasure =
                    (endPoint.getCGPointF().y - startPoint.getCGPointF().y) - objectSize.height * scale
            // If the bottom distance would push the object above the wall's top, it is snapped to
            // the top and its top distance is cleared instead of going negative.
            if (measureBottom * scale > allowedTopMeasure) {
                // Position at top and reset measureTop
                setStartPosition(CGPoint(startCGPoint.x, startPoint.getCGPointF().y))
                setMeasureTopValue(0.0)
            } else {
                measureTop = calculateMeasureTop(startPoint, this, scale)
            }
        }
    }
}

/**
 * Mirror of adjustBottomHeight for a changed top distance. The object is always placed from the
 * top, and afterwards either its height or its bottom distance is recomputed.
 */
fun WallObject.adjustTopHeight(startPoint: PointModel, endPoint: PointModel, scale: Double) {

    // Reposition from the top measurement
    val startCGPointY = startPoint.getCGPointF().y + measureTop * scale
    setStartPosition(CGPoint(startCGPoint.x, startCGPointY.toFloat()))

    if (bottom != null) {
        // Bottom set
        // Adjust height when bottom is set
        if ((endPoint.getCGPointF().y - startCGPoint.y) - measureBottom * scale > 0) {
            val newHeight = calculateWallObjectHeight(endPoint, this, scale)
            objectSize.height = newHeight.toFloat()
            setMeasureHeight(newHeight, true)
        }
    } else {
        // Bottom not set
        if (hasHeightOnly) {
            // Height set
            // Adjust measureBottom when height is set
            measureBottom = calculateMeasureBottom(startPoint, endPoint, this, scale)
        } else {
            // Height not set
            // Adjust measureBottom when height is not set
            val allowedBottomMeasure =
                    (endPoint.getCGPointF().y - startPoint.getCGPointF().y) - objectSize.height * scale
            // When the top distance leaves less room than the height needs, the object is pinned
            // to the bottom edge and the bottom distance is cleared.
            if (measureTop * scale > allowedBottomMeasure) {
                // Position at bottom and reset measureBottom
                val startCGPointY = endPoint.getCGPointF().y - objectSize.height * scale
                setStartPosition(CGPoint(startCGPoint.x, startCGPointY.toFloat()))
                setMeasureBottomValue(0.0)
            } else {
                measureBottom = calculateMeasureBottom(startPoint, endPoint, this, scale)
            }
        }
    }
}

/**
 * Horizontal counterpart of adjustTopHeight. The object is always placed from the left distance
 * and keeps its current y; afterwards its width or its right distance is recomputed.
 */
fun WallObject.adjustLeftWidth(startPoint: PointModel, endPoint: PointModel, scale: Double) {

    // Reposition from the left measurement
    startCGPoint = CGPoint(
            (startPoint.getCGPointF().x + measureLeft * scale).toFloat(),
            y
    )

    if (right != null) {
        // Right set
        // Adjust width when right is set
        if ((endPoint.getCGPointF().x - startCGPoint.x) - measureRight * scale > 0) {
            val newWidth = calculateWallObjectWidth(endPoint, this, scale)
            objectSize.width = newWidth.toFloat()
            setMeasureWidth(newWidth, true)
        }
    } else {
        // Right not set
        if (hasWidthOnly) {
            // Width set
            measureRight = calculateMeasureRight(startPoint, endPoint, this, scale)
        } else {
            // Width not set
            val allowedRightMeasure =
                    (endPoint.getCGPointF().x - startPoint.getCGPointF().x) - objectSize.width * scale
            // The left distance would push the object past the wall's right end, so it is pinned
            // there and the right distance is cleared.
            if (measureLeft * scale > allowedRightMeasure) {
                // Position at right and reset measureRight
                startCGPoint =
                        CGPoint((endPoint.getCGPointF().x - objectSize.width * scale).toFloat(), startCGPoint.y)
                setMeasureRightValue(0.0)
            } else {
                measureRight = calculateMeasureRight(startPoint, endPoint, this, scale)
            }
        }
    }

}

/**
 * Horizontal counterpart of adjustBottomHeight. With a left distance the width is adjusted;
 * otherwise the object is placed from the right end and its left distance is recomputed or
 * cleared.
 */
fun WallObject.adjustRightWidth(startPoint: PointModel, endPoint: PointModel, scale: Double) {

    if (left != null) {
        // Left set
        // Reposition when left is set and adjust width
        startCGPoint = CGPoint(
                (startPoint.getCGPointF().x + measureLeft * scale).toFloat(),
                y
        )
        // Adjust width when left is set
        if ((endPoint.getCGPointF().x - startCGPoint.x) - measureRight * scale > 0) {
            val newWidth = calculateWallObjectWidth(endPoint, this, scale)
            objectSize.width = newWidth.toFloat()
            setMeasureWidth(newWidth, true)
        }
    } else {
        // Left not set
        // Reposition when left is not set
        val startCGPointX =
                endPoint.getCGPointF().x - measureRight * scale - objectSize.width * scale
        startCGPoint = CGPoint(startCGPointX.toFloat(), y)
        if (hasWidthOnly) {
            // Width set
            // Adjust measureLeft when width is set
            measureLeft = calculateMeasureLeft(startPoint, this, scale)
        } else {
            // Width not set
            // Adjust measureLeft when width is not set
            val allowedLeftMeasure =
                    (endPoint.getCGPointF().x - startPoint.getCGPointF().x) - objectSize.width * scale
            // Right distance exceeds the room left of the object, so it is pinned to the wall's
            // start and the left distance is cleared.
            if (measureRight * scale > allowedLeftMeasure) {
                // Position at left and reset measureLeft
                setStartPosition(CGPoint(startPoint.getCGPointF().x, startCGPoint.y))
                setMeasureLeftValue(0.0)
            } else {
                measureLeft = calculateMeasureLeft(startPoint, this, scale)
            }
        }
    }
}

/**
 * True when a height measurement is attached but no top distance is. The adjust functions then
 * derive the top distance instead of snapping.
 */
private val WallObject.hasHeightOnly: Boolean
    get() = height != null && top == null

/**
 * True when a width is attached without a right distance; used to decide whether the right or left
 * distance is simply recomputed.
 */
private val WallObject.hasWidthOnly: Boolean
    get() = width != null && right == null

/**
 * True when a left distance exists without a width.
 */
private val WallObject.hasLeftOnly: Boolean
    get() = left != null && width == null

private val WallObject.hasRightOnly: Boolean
    get() = right != null && width == null

private val WallObject.hasTopOnly: Boolean
    get() = top != null && height == null

private val WallObject.hasBottomOnly: Boolean
    get() = bottom != null && height == null

/**
 * Canvas rectangle with its corner at startCGPoint and the object's size multiplied by
 * scaleFactor. For example, corner (10, 20), size 100 by 200 and factor 0.5 give right 60 and
 * bottom 120.
 */
fun WallObject.toRectCG(scaleFactor: Double): RectF {
    return RectF(
            startCGPoint.x,
            startCGPoint.y,
            (startCGPoint.x + objectSize.width * scaleFactor).toFloat(),
            (startCGPoint.y + objectSize.height * scaleFactor).toFloat()
    )
}

/**
 * Returns measureRight only when the right measurement is not disproportionally edited and its
 * associated state is measured. Otherwise it returns the associated raw value, with 0.0 when that
 * is absent or the receiver is null.
 */
fun WallObject?.getAssociatedRightValue(): Double = this?.let {
    val tagValue = right
    val am = associatedMeasurements
    val disproportionallyEdited = BracketsUtil.isDisproportionalObjectMeasurement(tagValue, measureRight)
    val asMeasured = disproportionallyEdited.not() &&
            am.right.value?.measuredElementParams?.state == MeasuredElementState.measured
    when (asMeasured) {
        true -> measureRight
        else -> associatedMeasurements?.getRawValue(MeasuredType.right) ?: 0.0
    }
} ?: 0.0

/**
 * Same rule as the right value, applied to the left distance and its associated measurement.
 */
fun WallObject?.getAssociatedLeftValue(): Double = this?.let {
    val tagValue = left
    val am = associatedMeasurements
    val disproportionallyEdited = BracketsUtil.isDisproportionalObjectMeasurement(tagValue, measureLeft)
    val asMeasured = disproportionallyEdited.not() &&
            am.left.value?.measuredElementParams?.state == MeasuredElementState.measured
    when (asMeasured) {
        true -> measureLeft
        else -> associatedMeasurements?.getRawValue(MeasuredType.left) ?: 0.0
    }
} ?: 0.0

/**
 * Same rule applied to the top distance: the object's own value wins only when it is measured and
 * not disproportionally edited.
 */
fun WallObject?.getAssociatedTopValue(): Double = this?.let {
    val tagValue = top
    val am = associatedMeasurements
    val disproportionallyEdited = BracketsUtil.isDisproportionalObjectMeasurement(tagValue, measureTop)
    val asMeasured = disproportionallyEdited.not() &&
            am.top.value?.measuredElementParams?.state == MeasuredElementState.measured
    when (asMeasured) {
        true -> measureTop
        else -> associatedMeasurements?.getRawValue(MeasuredType.top) ?: 0.0
    }
} ?: 0.0

/**
 * Same rule applied to the bottom distance, falling back to the raw associated value and then to
 * 0.0.
 */
fun WallObject?.getAssociatedBottomValue(): Double = this?.let {
    val tagValue = bottom
    val am = associatedMeasurements
    val disproportionallyEdited = BracketsUtil.isDisproportionalObjectMeasurement(tagValue, measureBottom)
    val asMeasured = disproportionallyEdited.not() &&
            am.bottom.value?.measuredElementParams?.state == MeasuredElementState.measured
    when (asMeasured) {
        true -> measureBottom
        else -> associatedMeasurements?.getRawValue(MeasuredType.bottom) ?: 0.0
    }
} ?: 0.0
