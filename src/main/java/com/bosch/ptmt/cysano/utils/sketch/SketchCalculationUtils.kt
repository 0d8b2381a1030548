/*
 * Computes room figures for a sketch from its non-diagonal walls: floor area, perimeter, volume,
 * gross and net wall area, and the area covered by doors, windows and subtracting universal
 * objects. Most figures are zero when any wall fails isRoomInfoCalculationAllowed, and several are
 * also zero for an open sketch or an empty wall list. Net wall area is gross area minus covered
 * area. Covered area removes pairwise overlaps between object rectangles, using values rounded to
 * four decimals.
 */
package com.bosch.ptmt.cysano.utils.sketch

import android.graphics.RectF

import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject.CloudCalculationBase
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObjectPlacement
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window
import com.bosch.ptmt.cysano.ui.ObjectDimensionModel
import com.bosch.ptmt.cysano.utils.Logger
import com.bosch.ptmt.cysano.utils.isSlopedRoom
import com.bosch.ptmt.cysano.utils.wallObject.addNormalizedRectTo
import com.bosch.ptmt.cysano.utils.wallObject.calculateArea
import com.bosch.ptmt.cysano.wall.WallState

import java.math.RoundingMode
import java.text.NumberFormat
import java.text.ParseException

import kotlin.math.abs

fun MMSketch.calculateArea(): Float {
  val walls = allWalls.filterNot { it.isDiagonal }
  if (isSketchOpen.or(walls.isEmpty())) {
    return 0.0f
  }
  // The return inside the inline lambda exits calculateArea itself, so one disallowed wall makes
  // the whole result zero.
  walls.forEach { wallModel ->
    isRoomInfoCalculationAllowed(this, wallModel).let{
      if (it.not()){
        return 0.0f
      }
    }
  }

  // This is the shoelace formula, which gives the enclosed area only if the walls form a closed
  // loop in order. For the square (0,0)→(2,0)→(2,2)→(0,2)→(0,0), sum1 = 8, sum2 = 0 and the area
  // is 4.
  var sum1 = 0f
  var sum2 = 0f
  walls.forEach { wall ->
    val start = wall.startPointModel.ucPointF
    val end = wall.endPointModel.ucPointF

    sum1 += start.x * end.y; // (x1 * y2)
    sum2 += start.y * end.x; // (y1 * x2)
  }
  return abs((sum1 - sum2) / 2)
}

fun MMSketch.calculateUniversalWallObjectsVolumeModifier(): Float {
  var modifier = 0f
  val walls = allWalls.filterNot { it.isDiagonal }
  if (isSketchOpen.or(walls.isEmpty())) {
    return modifier
  }
  walls.forEach { wallModel ->
    isRoomInfoCalculationAllowed(this, wallModel).let{
      if (it.not()){
        return modifier
      }
    }
  }

  walls.forEach { wall ->
    wall.allUniversalWallObjects.forEach {
      if (it.calculationSubtract?.volume == true) {
        // A missing size entry counts as 0.5. Sizes 1.0 and 2.0 with depth 0.3 give 0.6, which is
        // subtracted for ON_WALL objects and added for all others.
        val vol = (it.size.firstOrNull() ?: 0.5f) * (it.size.lastOrNull() ?: 0.5f) * it.measureDepth.toFloat()
        if (it.placement == UniversalWallObjectPlacement.ON_WALL.value) {
          modifier -= vol
        } else {
          modifier += vol
        }
      }
    }
  }
  return modifier
}

fun MMSketch.calculatePerimeter(): Float {
  var sketchPerimeter = 0.0
  val walls = allWalls.filterNot { it.isDiagonal }
  // Unlike the other figures, the perimeter does not check isSketchOpen. An empty wall list simply
  // sums to 0.
  walls.forEach { wallModel ->
    isRoomInfoCalculationAllowed(this, wallModel).let{
      if (it.not()){
        return 0f
      }
    }
  }
  walls.forEach { wall ->
    sketchPerimeter += if (wall.measuredLength > 0) wall.measuredLength else wall.length()
  }
  return sketchPerimeter.toFloat()
}

/**
 * only correct when all the walls have the same height
 */
fun MMSketch.calculateVolume(): Float {
   return if (isSketchOpen || allWalls.orEmpty().isSlopedRoom()){
     0f
   }else{
     // The height comes from the first wall only, so the product is the room volume only when all
     // walls share that height.
     calculateArea() * calculateHeight() + calculateUniversalWallObjectsVolumeModifier()
   }
}

/**
 * uses the measured height of the first wall
 */
fun MMSketch.calculateHeight(): Float {
  return allWalls.firstOrNull()?.measuredHeight?.toFloat() ?: 0f
}

fun MMSketch.calculateWallGrossArea(height: Double): Float {
  var grossArea = 0.0
  val walls = allWalls.filterNot { it.isDiagonal }
  if (walls.isEmpty()) {
    return 0f
  }
  walls.forEach { wallModel ->
    isRoomInfoCalculationAllowed(this, wallModel).let{
      if (it.not()){
        return 0f
      }
    }
  }
  // The height argument only switches the term on or off. When it is positive, each wall's own
  // measuredHeight is used; otherwise every wall adds 0.
  walls.forEach { wall ->
    grossArea +=
      (if (wall.measuredLength > 0) wall.measuredLength else wall.length()) * if (height > 0) {
        wall.measuredHeight
      } else {0.0}
  }
  return grossArea.toFloat()
}

fun MMSketch.calculateWallNetArea(height: Double): Float {
  val wallAreaNet = calculateWallGrossArea(height)
  // If the gross area is not positive, the result is 0. Otherwise abs keeps the result
  // non-negative even if the covered area exceeds the gross area.
  return if (wallAreaNet > 0) {
    abs(wallAreaNet - calculateObjectCoveredArea())
  } else {0f}
}

fun MMSketch.calculateObjectCoveredArea(): Float {
  val walls = allWalls.filterNot { it.isDiagonal }
  if (walls.isEmpty()) {
    return 0f
  }
  val objectCoverArea = walls.fold(0.0) { sum, wall ->
    var modifier = 0.0
    val numberFormat = NumberFormat.getInstance().apply {
      this.minimumIntegerDigits = 1
      this.roundingMode = RoundingMode.HALF_UP
      this.maximumFractionDigits = 4
    }
    // doorRects gathers the normalized rectangles of doors, windows and subtracting universal
    // objects on this wall for the overlap pass below.
    val doorRects = mutableListOf<RectF>()
    var hasOverlaps = false

    modifier += wall.getAllDoors().fold(0.0) { acc, door ->
      acc + door.calculateArea(.9, ObjectDimensionModel.DEFAULT_DOOR_SIZE_HEIGHT).also {
        door.addNormalizedRectTo(doorRects)
      }
    }

    modifier += wall.getAllWindows().fold(0.0) { acc, window ->
      acc + window.calculateArea(1.0, 1.0).also {
        window.addNormalizedRectTo(doorRects)
        // Once any window is found to overlap a door, the flag stays true; later windows are not
        // tested.
        if (hasOverlaps.not()) {
          hasOverlaps = isWindowOverlappedWithDoor(window, wall)
        }
      }
    }

    // Only objects whose front subtraction list contains WALL_AREA add to the covered area.
    modifier += wall.allUniversalWallObjects.fold(0.0) { acc, universalWallObject ->
      if (universalWallObject.calculationSubtract?.front?.contains(
          CloudCalculationBase.WALL_AREA) == true) {
        //Objects having Calculation Subtract Area as Wall Area will be fetched from front and
        // subtracted
        //like we are handling the door and window
        acc + universalWallObject.calculateArea( 0.5,0.5).also {
          universalWallObject.addNormalizedRectTo(doorRects)
          if (hasOverlaps.not()) {
            hasOverlaps = isUniversalWallObjectOverlapped(universalWallObject, wall)
          }
        }
      } else {
        acc
      }
    }

    // The pairwise intersection runs only when an overlap was detected. For rectangles [0,0,1,2]
    // and [0.5,0,1.5,2]: right = 1, left = 0.5, bottom = 2, top = 0, so the overlap is 0.5 × 2 =
    // 1.0.
    if (hasOverlaps) {
      var overlapArea = 0f
      for (i in doorRects.indices) {
        val doorRectA = doorRects[i]
        for (j in i + 1 until doorRects.size) {
          val doorRectB = doorRects[j]
          val right = maxOf(0f, minOf(doorRectA.right, doorRectB.right)).toDouble()
          val left = maxOf(doorRectA.left, doorRectB.left).toDouble()
          val bottom = maxOf(0f, minOf(doorRectA.bottom, doorRectB.bottom)).toDouble()
          val top = maxOf(doorRectA.top, doorRectB.top).toDouble()

          try {
            val overlap = (maxOf(0.0, roundedDifference(numberFormat, right, left)) * maxOf(0.0, roundedDifference(numberFormat, bottom, top))).toFloat()
            overlapArea += overlap
          } catch (e: ParseException) {
            Logger.e("SketchCalculationUtils", "Error parsing number for overlap calculation: ${e.message}")
          }
        }
      }
      modifier -= overlapArea
    }
    sum + modifier
  }
  return objectCoverArea.toFloat()
}

/**
 * Each value is rounded through format and parse with the same NumberFormat (HALF_UP, at most four
 * fraction digits), so 0.123456 becomes 0.1235. If either parse returns null, the difference is 0.
 */
@Throws(ParseException::class)
private fun roundedDifference(numberFormat: NumberFormat, a: Double, b: Double): Double {
  val roundedA = safeRound(numberFormat, a)
  val roundedB = safeRound(numberFormat, b)
  return if (roundedA != null && roundedB != null) roundedA - roundedB else 0.0
}

@Throws(ParseException::class)
private fun safeRound(numberFormat: NumberFormat, value: Double): Double? {
  return numberFormat.parse(numberFormat.format(value))?.toDouble()
}


/**
 * The wall state must be MEASURED or PROPOSED. A sketch with bracket values also needs bracket
 * calculation enabled in LocalSettings.
 */
private fun isRoomInfoCalculationAllowed(sketch: MMSketch, wallModel: WallModel): Boolean {
  val wallState = wallModel.wallState
  val isAllowedWallState = wallState == WallState.MEASURED || wallState == WallState.PROPOSED
  val isAllowedBracketState = !(sketch.hasBracketValues() && !LocalSettings.getInstance().isInBracketCalculationEnabled)
  return isAllowedWallState && isAllowedBracketState
}

private fun isWindowOverlappedWithDoor(window: Window, wall: WallModel): Boolean {
  return wall.getAllDoors().any { door -> windowOverlapsDoor(window, door) }
}

private fun isUniversalWallObjectOverlapped(
  universalWallObject: UniversalWallObject,
  wall: WallModel
): Boolean {
  // A universal object counts as overlapping if it is near any door or any window on the wall.
  return wall.getAllDoors().any { door -> windowOverlapsDoor(universalWallObject, door) }
    || wall.getAllWindows().any { window -> windowOverlapsDoor(universalWallObject, window) }
}

/**
 * Two objects count as overlapping if they share a start point, or if their start distances differ
 * by no more than the rect width of the object that starts first. For example, distances 1.0 and
 * 1.6, where the object at 1.0 has a width of 0.8, differ by 0.6, which counts as overlapping.
 */
private fun windowOverlapsDoor(windowObject: WallObject, doorObject: WallObject): Boolean =
  (windowObject.startCGPoint == doorObject.startCGPoint) || (abs(windowObject.distanceFromStartPoint - doorObject.distanceFromStartPoint) <= if (windowObject.distanceFromStartPoint < doorObject.distanceFromStartPoint) windowObject.objectRect.width() else doorObject.objectRect.width())
