/*
 * Finds a floor position for a new room object near a tap point and returns the top-left corner of
 * a free rectangle, or null. suggestedPlacement builds obstacle rectangles from the existing
 * objects once. It then tries rectangles centered on the tap and on rings around it. The first
 * candidate wins if it neither overlaps any obstacle with a 5 cm gap nor has a sample point
 * outside the room polygon and, when given, the room region. Candidates are checked in a fixed
 * order, so the earliest passing one is returned.
 */
package com.bosch.ptmt.cysano.utils.objectPlacement.room

import android.graphics.Region
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.coordinate.ICoordinateSystem
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalRoomObject
import com.bosch.ptmt.cysano.utils.isPointInsideRoomPolygon
import com.bosch.ptmt.cysano.utils.objectPlacement.wall.rounded

class UniversalRoomObjectPlacement(
    private val roomPolygonUC: List<UCPoint>,
    private val universalRoomObjects: List<UniversalRoomObject>,
    private val roomRegion: Region?
) {

    fun suggestedPlacement(
        floorTouchPoint: UCPoint,
        newObjectSizeUC: UCSize
    ): UCPoint? {

        // Identify obstacles on the floor. Currently we use all objects in the room.
        if (roomPolygonUC.size < 3) return null
        // Obstacles are built once per call and reused for every candidate; an object with a null
        // startPoint makes this throw.
        val existingRects = buildExistingObjectRects()

        val candidateRect = rectFromCenter(floorTouchPoint, newObjectSizeUC)

        // 1) Place exactly where the user tapped, if possible.
        if (!collidesWithExistingObjects(candidateRect, existingRects) && isRectInsideRoom(candidateRect)) {
            // The result is the rectangle's origin passed through rounded, not the tap point or
            // center.
            val topLeft = UCPoint(candidateRect.origin.x, candidateRect.origin.y).rounded()
            return topLeft
        }

        // Example: a 0.6 by 0.4 object gives step 0.6, so stage 2 centers lie 0.6 to 3.6 along an
        // axis; diagonal ones shift both axes and sit about 1.41 times farther.
        val objectSize = maxOf(newObjectSizeUC.width, newObjectSizeUC.height).toFloat()
        val step = 1.0f * objectSize
        // Axis directions come before diagonals, so within a ring a straight shift is tried first.
        val directions8 = listOf(
            1f to 0f, -1f to 0f, 0f to 1f, 0f to -1f,
            1f to 1f, -1f to 1f, 1f to -1f, -1f to -1f
        )

        // 2) Stage 1: Nearby search in 0.11m increments in 8 directions (distances 0.11–0.44)
        for (r in 1..4) {
            for ((dx, dy) in directions8) {
                val center = UCPoint(
                    floorTouchPoint.x + dx * r.toFloat() * NEAR_SEARCH_STEP_M,
                    floorTouchPoint.y + dy * r.toFloat() * NEAR_SEARCH_STEP_M
                )
                val rect = rectFromCenter(center, newObjectSizeUC)
                if (!collidesWithExistingObjects(rect, existingRects) && isRectInsideRoom(rect)) {
                    val topLeft = UCPoint(rect.origin.x, rect.origin.y).rounded()
                    return topLeft
                }
            }
        }

        // 3) Stage 2: Extended search in steps of the object's larger side (up to 6 steps in 8 directions)
        for (r in 1..6) {
            for ((dx, dy) in directions8) {
                val center = UCPoint(
                    floorTouchPoint.x + dx * r.toFloat() * step,
                    floorTouchPoint.y + dy * r.toFloat() * step
                )
                val rect = rectFromCenter(center, newObjectSizeUC)
                if (!collidesWithExistingObjects(rect, existingRects) && isRectInsideRoom(rect)) {
                    val topLeft = UCPoint(rect.origin.x, rect.origin.y).rounded()
                    return topLeft
                }
            }
        }

        // No suitable placement found
        return null
    }

    private fun buildExistingObjectRects(): List<UCRect> {
        val rects = ArrayList<UCRect>(universalRoomObjects.size)
        for (obj in universalRoomObjects) {
            // startPoint is read as the object's top-left, index 0 as x and 1 as y; the !! throws
            // if it is null.
            val topLeft = obj.startPoint!!
            rects.add(
                UCRect(
                    UCPoint(topLeft[0], topLeft[1]),
                    UCSize(
                        obj.objectSize.width,
                        obj.objectSize.height,
                    )
                )
            )
        }
        return rects
    }

    private fun rectFromCenter(center: UCPoint, size: UCSize): UCRect {
        val halfWidth = size.width.toFloat() / 2f
        val halfHeight = size.height.toFloat() / 2f

        // Build top-left from center back to rect
        val origin = UCPoint(center.x - halfWidth, center.y - halfHeight)
        return UCRect(origin, size)
    }

    /**
     * Grows the rect by margin on every side, so 0.05 adds 0.1 to width and to height.
     */
    private fun expandByMargin(rect: UCRect, margin: Float): UCRect {
        val left = (rect.left - margin)
        val top = (rect.top - margin)
        val widthExpanded = rect.size.width.toFloat() + 2f * margin
        val heightExpanded = rect.size.height.toFloat() + 2f * margin
        return UCRect(UCPoint(left, top), UCSize(widthExpanded.toDouble(), heightExpanded.toDouble()))
    }

    /**
     * Nine points: four corners, four edge midpoints and the center; room containment is judged
     * only at these.
     */
    private fun samplePoints(rect: UCRect): List<UCPoint> {
        val left: Float = rect.left
        val top: Float = rect.top
        val right: Float = (rect.left + rect.size.width).toFloat()
        val bottom: Float = (rect.top + rect.size.height).toFloat()
        val cx: Float = (left + right) / 2f
        val cy: Float = (top + bottom) / 2f
        return listOf(
            UCPoint(left, top),
            UCPoint(right, top),
            UCPoint(left, bottom),
            UCPoint(right, bottom),
            UCPoint(cx, top),
            UCPoint(cx, bottom),
            UCPoint(left, cy),
            UCPoint(right, cy),
            UCPoint(cx, cy)
        )
    }

    private fun collidesWithExistingObjects(candidateRect: UCRect, existingRects: List<UCRect>): Boolean {
        // Only the candidate is expanded, so it must stay at least OBJECT_MARGIN_M away from each
        // existing rect.
        val expandedCandidate: UCRect = expandByMargin(candidateRect, OBJECT_MARGIN_M)
        for (existing in existingRects) {
            if (intersects(existing, expandedCandidate)) return true
        }
        return false
    }

    private fun intersects(self: UCRect, other: UCRect): Boolean {
        val left1: Float = self.left
        val right1: Float = (self.left + self.size.width).toFloat()
        val top1: Float = self.top
        val bottom1: Float = (self.top + self.size.height).toFloat()
        val left2: Float = other.left
        val right2: Float = (other.left + other.size.width).toFloat()
        val top2: Float = other.top
        val bottom2: Float = (other.top + other.size.height).toFloat()
        // Comparisons are strict, so rects that only share an edge do not intersect and a gap of
        // exactly the margin is accepted.
        return left1 < right2 && right1 > left2 && top1 < bottom2 && bottom1 > top2
    }

    private fun isRectInsideRoom(rect: UCRect): Boolean {
        val sampled = samplePoints(rect)

        // The coordinate system is read once and reused for every sample point: the plan's, in
        // which the room region lies.
        val cs = Measr.getMmCordinateSystemprovider().coordinateSystem
        // Every sample point must lie inside the room polygon and, if available, inside the room region
        for (p in sampled) {
            // The polygon test runs for all points before any region test, and the first failing
            // point ends the check.
            val ok = isPointInsideRoomPolygon(p, roomPolygonUC)
            if (!ok) return false
        }
        if (roomRegion != null) {
            for (p in sampled) {
                if (!containsUCPointInRegion(cs, roomRegion, p)) return false
            }
        }
        return true
    }

    private fun containsUCPointInRegion(cs: ICoordinateSystem, region: Region, uc: UCPoint): Boolean {
        val cg = cs.getCGPoint(uc)
        // The converted point is truncated to integers before the region lookup.
        return region.contains(cg.x.toInt(), cg.y.toInt())
    }

    companion object {
        // Small margins to avoid tight contacts
        private const val OBJECT_MARGIN_M = 0.05f // 5 cm around each existing object
        private const val WALL_MARGIN_M = 0.10f

        // Step of the nearby search around the touch point
        private const val NEAR_SEARCH_STEP_M = 0.11f
    }
}
