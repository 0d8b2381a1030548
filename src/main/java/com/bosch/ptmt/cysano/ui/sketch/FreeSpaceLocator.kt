/*
 * Finds a free spot on a sketch canvas for a new element of a given size, near a reference point.
 * First it subtracts every existing element's bounds from the canvas rectangle, which leaves a set
 * of possibly overlapping free rectangles in availableRectangles. Next it picks the free rectangle
 * that the element fits in and that lies closest to the point. When a wall with a roof slope is
 * given, each candidate is first trimmed or replaced so the element stays under the slope. The
 * canvas must be set through setCanvasSize or setCanvasRect before findAvailableSpace, because
 * every call rebuilds availableRectangles from canvasRect.
 */
package com.bosch.ptmt.cysano.ui.sketch

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import androidx.annotation.VisibleForTesting

import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.CGRect
import com.bosch.ptmt.cysano.model.CGSize
import com.bosch.ptmt.cysano.model.GeometricShape
import com.bosch.ptmt.cysano.model.getMeasurementValueForType
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType
import com.bosch.ptmt.cysano.utils.contains
import com.bosch.ptmt.cysano.utils.getRoofSlopeWallPath
import com.google.android.material.math.MathUtils
import kotlin.math.abs
import kotlin.math.min

/**
 * Holds the canvas bounds and the free rectangles from the last search, so one instance should not
 * serve overlapping searches.
 */
class FreeSpaceLocator(
    internal val matchElementCenter: Boolean = DEFAULT_MATCH_ELEMENT_CENTER
) {
    /**
     * While this is null, calculateAvailableSpace returns early and keeps the previous
     * availableRectangles; on a new instance that list is empty, so findAvailableSpace yields
     * null.
     */
    internal var canvasRect: CGRect? = null
    internal var availableRectangles: List<CGRect> = emptyList()

    fun setCanvasSize(canvasSize: CGSize?) {
        canvasRect = canvasSize?.let { CGRect.Make(CGPoint.Zero, it) }
    }

    fun setCanvasRect(canvasRect: CGRect) {
        // Stores a copy, so later changes to the caller's rectangle do not move the canvas.
        this.canvasRect = canvasRect.copy()
    }

    fun findAvailableSpace(
        allCanvasElementsBounds: List<CGRect>,
        viewportCenter: CGPoint,
        elementSize: CGSize,
        margin: RectF? = null,
        wall: WallModel? = null
    ): CGPoint? {
        // The margin widens the footprint that must fit: a 100x50 element with margins left 10,
        // right 10, top 5, bottom 5 needs a 120x60 free area.
        val elementSizeToUse = margin?.let {
            CGSize.Make(
                elementSize.width + it.left + it.right,
                elementSize.height + it.top + it.bottom
            )
        } ?: elementSize

        calculateAvailableSpace(allCanvasElementsBounds)
        val rectangle = getClosestAvailableSpace(viewportCenter, elementSizeToUse, wall)
        val closestTopLeft = calculateTopLeftForRectangle(viewportCenter, elementSizeToUse, rectangle)
        // Shifts the footprint's top-left by the left and top margins so the result is the
        // element's own corner. A footprint at 0,0 with those margins gives 10,5.
        return closestTopLeft?.apply { margin?.let { offset(it.left, it.top) } }
    }

    /**
     * Starts from the whole canvas and replaces each free rectangle an element overlaps with the
     * slices cutRect leaves around it. Example: canvas 0,0–100,100 and element 40,40–60,60 give a
     * left 0–40 full-height strip, a top 0–40 full-width strip, and matching right and bottom
     * strips. Neighbouring strips share their corner areas.
     */
    private fun calculateAvailableSpace(elementsOnCanvas: List<CGRect>) {
        val canvasRect = canvasRect ?: return
        availableRectangles = listOf(canvasRect)
        var availableSequence = availableRectangles.asSequence()
        elementsOnCanvas.forEach { elementRect ->
            val newRects = mutableListOf<CGRect>()
            // The sequence is lazy, so this lambda and its additions to newRects run only when the
            // chain is consumed by toList at the end. Each step's newRects comes after its
            // remainingRects in the concatenation, so it is filled before it is read.
            val remainingRects = availableSequence.filterNot { availableRect ->
                elementRect.copy().let { elementRectCopy ->
                    val overlaps = elementRectCopy.intersect(availableRect)
                    if (overlaps) newRects.addAll(cutRect(availableRect, elementRectCopy))
                    overlaps
                }
            }
            filterOutContainedRects(newRects)
            availableSequence = remainingRects + newRects.asSequence()
        }
        availableRectangles = availableSequence.toList().also { filterOutContainedRects(it) }
    }

    /**
     * Returns the fitting free rectangle nearest the reference point, measured from the point to
     * the nearest point of the rectangle, which is zero when the point is inside. Ties keep the
     * earliest rectangle.
     */
    private fun getClosestAvailableSpace(
        viewportCenter: CGPoint,
        elementSize: CGSize,
        wall: WallModel?
    ): CGRect? {
        // With matchElementCenter the reference point moves by half the element size: point
        // 200,100 with a 40x20 element becomes 220,110. Only the choice of rectangle uses this
        // point; the final placement uses viewportCenter.
        val point = if (!matchElementCenter) viewportCenter else viewportCenter.copy().apply {
            offset((elementSize.width / 2).toFloat(), (elementSize.height / 2).toFloat())
        }
        val elementWidth = elementSize.width
        val elementHeight = elementSize.height
        val wallPath = wall?.getRoofSlopeWallPath()
        // Size is checked twice because getSlopeSafeSpace may return a smaller rectangle than the
        // one that passed the first filter.
        return availableRectangles.asSequence()
            .filter { it.size.width >= elementWidth && it.size.height >= elementHeight }
            .mapNotNull { availableRect ->
                getSlopeSafeSpace(
                    availableRect,
                    elementSize,
                    wallPath,
                    point,
                    wall
                ).takeIf { it.size.width >= elementWidth && it.size.height >= elementHeight }
            }
            .minByOrNull { rect ->
                getClosestEdgePoint(rect, point).let { closestPoint ->
                    MathUtils.dist(point.x, point.y, closestPoint.x.toFloat(), closestPoint.y.toFloat())
                }
            }
    }

    /**
     * Clamps viewportCenter into the chosen rectangle, then pulls it left and up so the element
     * does not overflow the right or bottom edge. Example: rectangle 0,0–100,100, point 90,95,
     * element 30x20 gives offsets −20 and −15, so the corner is 70,80. Positive differences are
     * clamped to 0, so the point never moves right or down.
     */
    private fun calculateTopLeftForRectangle(
        viewportCenter: CGPoint,
        elementSize: CGSize,
        closestAvailableSpace: CGRect?
    ): CGPoint? {
        closestAvailableSpace ?: return null
        val elementWidth = elementSize.width.toFloat()
        val elementHeight = elementSize.height.toFloat()
        return getClosestEdgePoint(closestAvailableSpace, viewportCenter).also { closesBound ->
            val difToRight = closestAvailableSpace.right - closesBound.x - elementWidth
            val difToBottom = closestAvailableSpace.bottom - closesBound.y - elementHeight
            closesBound.offset(
                difToRight.coerceAtMost(0f),
                difToBottom.coerceAtMost(0f)
            )
        }
    }

    /**
     * Compares each pair once, O(n²). Of two rectangles where one contains the other, the inner
     * one goes into the set. A rectangle already in the set is skipped as the outer side of later
     * pairs. The set holds rectangles, not indexes, despite its name.
     */
    private fun filterOutContainedRects(list: List<CGRect>): List<CGRect> {
        val discardedIndexes = list.foldIndexed(mutableSetOf<CGRect>()) { index, acc, rect ->
            if (rect !in acc) {
                list.drop(index + 1).forEach {
                    when {
                        it.contains(rect) -> acc.add(rect)
                        rect.contains(it) -> acc.add(it)
                    }
                }
            }
            acc
        }
        return list.filterNot { it in discardedIndexes }
    }

    @VisibleForTesting
    fun getClosestEdgePoint(rect: CGRect, point: CGPoint): CGPoint {
        // coerceIn throws IllegalArgumentException when the minimum exceeds the maximum, so the
        // rectangle must have left ≤ right and top ≤ bottom. Example: rectangle 10,10–50,50 and
        // point 70,30 give 50,30.
        val boundsX = point.x.coerceIn(rect.left, rect.right)
        val boundsY = point.y.coerceIn(rect.top, rect.bottom)
        return CGPoint(boundsX, boundsY)
    }

    /**
     * Edits a copy through the callback, so the rectangle passed in stays unchanged for the other
     * three slices.
     */
    private fun cutSide(rect: CGRect, condition: Boolean, callback: (CGRect) -> Unit): CGRect? =
        if (condition) rect.copy().also(callback) else null

    /**
     * Slices the provided rectangle with another one (removal rectangle). This slicing function cuts
     * parts of the original rectangle which intersect with the provided removal rectangle.
     * Returns a list of up to four new rectangles in the order left, top, right, bottom. Keep in mind that
     * topLeft of the provided removal rectangle doesn't have to coincide with original rectangle.
     * If the removal CGRect contains the original one it returns an empty list.
     *
     * ****|****
     * |       |
     * *-------*
     * |       |
     * ****|****
     */
    @VisibleForTesting
    fun cutRect(
        available: CGRect,
        areaToBeRemoved: CGRect
    ): List<CGRect> = listOfNotNull(
        //left rectangle
        cutSide(available, available.left < areaToBeRemoved.left) { it.right = areaToBeRemoved.left },

        //top rectangle
        cutSide(available, available.top < areaToBeRemoved.top) { it.bottom = areaToBeRemoved.top },

        //right rectangle
        cutSide(available, available.right > areaToBeRemoved.right) { it.left = areaToBeRemoved.right },

        //bottom rectangle
        cutSide(available, available.bottom > areaToBeRemoved.bottom) { it.top = areaToBeRemoved.bottom }
    )

    /**
     * Returns the space unchanged unless a sloped wall path, a wall and its roofSlope are all
     * present. Otherwise it tests whether an element of the given width fits at the space's
     * top-left.
     */
    @VisibleForTesting
    fun getSlopeSafeSpace(
        availableSpace: CGRect,
        elementSize: CGSize,
        slopedWallPath: Path?,
        viewportCenter: CGPoint,
        wall: WallModel?
    ): CGRect {
        if(slopedWallPath == null || wall == null || wall.roofSlope == null) return availableSpace
        // The wall's measured height flips canvas y, which grows downward, into wall coordinates
        // that grow upward from the wall's bottom.
        val wallHeight = (wall.getAssociatedMeasurements() ?: return availableSpace).height
            .requireMeasurement(MeasuredElementState.measured).measuredElementParams.measurement.value

        // Check if widget with minimum width and height will overlap with roof slope
        val elementLeft = PointF(
            availableSpace.origin.x.toFloat(),
            (wallHeight - availableSpace.origin.y).toFloat()
        )
        // Both test points sit on the space's top edge, the second one element-width to the right.
        // y is written as wallHeight minus canvas y.
        val elementRight = PointF(
            (availableSpace.origin.x + elementSize.width).toFloat(),
            (wallHeight - availableSpace.origin.y).toFloat()
        )

        // If either top corner falls outside the sloped outline, one column the width of the
        // element is searched for instead.
        if (!slopedWallPath.contains(elementLeft) || !slopedWallPath.contains(elementRight)) {
            return getClosestRoofSlopeSafeSubRect(
                availableSpace,
                elementSize,
                viewportCenter,
                slopedWallPath,
                wallHeight,
                wall.roofSlope ?: return availableSpace
            )
        }
        return availableSpace
    }

    /**
     * Generate and select closest sub-rectangle inside availableRect based on provided elementSize and roofSlope.
     * Return the closest sub-rectangle that can be used as bounds to the provided elementSize.
     * If no such sub-rectangle can be found it returns the slope-adjusted sub-rectangle at the click position.
     */
    private fun getClosestRoofSlopeSafeSubRect(
        availableSpace: CGRect,
        elementSize: CGSize,
        viewportCenter: CGPoint,
        wallPath: Path,
        wallHeight: Double,
        roofSlope: GeometricShape
    ): CGRect {
        // Places an element-wide column at the click x, clamped into the space. Example: space
        // 0–100, click x 80, width 30: the right edge 110 passes 100, so the column becomes
        // 70–100. A click left of the space snaps the column to the left edge.
        val top = availableSpace.top
        // Top corners of the sub-rectangle at the click position, shifted to fit into availableSpace
        val bestFitPoint = CGPoint.Make(viewportCenter.x, top)
        val adaptedPoint = CGPoint.Make((viewportCenter.x + elementSize.width).toFloat(), top)
        if (availableSpace.left <= viewportCenter.x) {
            if (availableSpace.right < adaptedPoint.x) {
                adaptedPoint.x = availableSpace.right
                bestFitPoint.x = (adaptedPoint.x - elementSize.width).toFloat()
            }
        } else {
            bestFitPoint.x = availableSpace.left
            adaptedPoint.x = (bestFitPoint.x + elementSize.width).toFloat()
        }
        val availableRectangles = mutableListOf<CGRect>()
        // A rectangle that contains click-position element
        val biggestRect =
            CGRect.Make(bestFitPoint, CGSize.Make(elementSize.width, availableSpace.size.height))
        // Each candidate column spans the full height of the space and is then shortened from the
        // top to fit under the slope.
        val biggestSafeRect = getRoofSlopeSafeRectY(biggestRect, roofSlope, wallHeight)
        availableRectangles.add(biggestSafeRect)

        // Collect and calculate sub-rectangles from left side of click-position
        bestFitPoint.x -= elementSize.width.toFloat()
        // Steps left one element width at a time while the column's left edge stays inside the
        // space. From 70 with width 30 it adds columns at 40 and 10, then stops at −20.
        while (bestFitPoint.x >= availableSpace.left) {
            val leftSubAvailableSpace = CGRect.Make(
                bestFitPoint,
                CGSize.Make(elementSize.width, availableSpace.size.height)
            )
            availableRectangles.add(getRoofSlopeSafeRectY(leftSubAvailableSpace, roofSlope, wallHeight))
            bestFitPoint.x -= elementSize.width.toFloat()
        }

        // A rectangle that touches the left side of rectangle
        val leftRect = CGRect.Make(
            CGPoint.Make(availableSpace.left, top),
            CGSize.Make(elementSize.width, availableSpace.size.height)
        )
        // A column flush with the left edge covers the gap that whole-width steps can leave. In
        // the example above that is the strip 0–10.
        availableRectangles.add(getRoofSlopeSafeRectY(leftRect, roofSlope, wallHeight))

        // Collect and calculate sub-rectangles from right side of click-position
        adaptedPoint.x += elementSize.width.toFloat()
        // bestFitPoint is reset to follow adaptedPoint, so each right-hand column ends at
        // adaptedPoint.x. In the example, 130 already exceeds 100, so no column is added.
        bestFitPoint.x = (adaptedPoint.x - elementSize.width).toFloat()
        while (adaptedPoint.x <= availableSpace.right) {
            val rightSubAvailableSpace = CGRect.Make(
                bestFitPoint,
                CGSize.Make(elementSize.width, availableSpace.size.height)
            )

            availableRectangles.add(getRoofSlopeSafeRectY(rightSubAvailableSpace, roofSlope, wallHeight))
            adaptedPoint.x += elementSize.width.toFloat()
            bestFitPoint.x = (adaptedPoint.x - elementSize.width).toFloat()

        }
        // A rectangle that touches the right side of rectangle
        val rightRect = CGRect.Make(
            CGPoint.Make(availableSpace.right - elementSize.width, top),
            CGSize.Make(elementSize.width, availableSpace.size.height)
        )
        // Flush with the right edge, for the same reason as leftRect.
        availableRectangles.add(getRoofSlopeSafeRectY(rightRect, roofSlope, wallHeight))

        // Select the sub-rectangle closest to `viewportCenter` that lies mostly inside the wall
        // and is high enough for the element.
        var bestAvailableSubRect: CGRect = biggestSafeRect
        // If no column passes both checks, biggestSafeRect is returned anyway. The size check in
        // getClosestAvailableSpace then decides whether it is usable.
        var distance = Float.MAX_VALUE
        availableRectangles.forEach {
            // Columns left with zero height, or with a corner outside the wall outline, are
            // ignored.
            if (isRectMostlyInsideWall(it, wallPath, wallHeight) && it.size.height >= elementSize.height) {
                val closestEdgePoint = getClosestEdgePoint(it, viewportCenter)
                val newDistance = MathUtils.dist(
                    viewportCenter.x,
                    viewportCenter.y,
                    closestEdgePoint.x.toFloat(),
                    closestEdgePoint.y.toFloat()
                )
                if (newDistance < distance) {
                    bestAvailableSubRect = it
                    distance = newDistance
                }
            }
        }
        return bestAvailableSubRect
    }

    /**
     * Checks if provided CGRect is inside wall path based on smaller intersection between
     * y-points of slope lines from leftTop and rightTop point of the CGRect to y-axes
     * Returns availableRect with smaller height if it's inside wall else returns a
     * CGRect with the same origin and width and a height of 0
     */
    private fun getRoofSlopeSafeRectY(
        availableSpace: CGRect,
        roofSlope: GeometricShape,
        wallHeight: Double
    ): CGRect {
        // Starting at wallHeight means no slope hit, which gives transformedY 0 below.
        var intersectionY = wallHeight
        var prevPoint: CGPoint? = null
        // Consecutive entities that have both a bottom and a left value form the segments of the
        // slope polyline. Entities missing either value are skipped without breaking the chain,
        // because prevPoint is kept.
        roofSlope.entities.forEach { geometryEntity ->
            val bottom = geometryEntity.getMeasurementValueForType(MeasuredType.bottom)
            val left = geometryEntity.getMeasurementValueForType(MeasuredType.left)
            if (bottom != null && left != null) {
                val point = CGPoint.Make(left.toFloat(), bottom.toFloat())
                val prevPointValue = prevPoint
                if (prevPointValue != null) {
                    // A vertical segment at the column's left edge, from its top (in wall
                    // coordinates) down to the wall's bottom. Any slope segment crossing it marks
                    // how high the column may reach there.
                    val topLeftSlopeLineStart = CGPoint.Make(
                        availableSpace.left,
                        Math.round(abs(wallHeight - availableSpace.top)).toFloat()
                    )
                    val topLeftSlopeLineEnd = CGPoint.Make(availableSpace.left, 0f)
                    val intersectionTopLeft = getIntersectionOfLines(
                        topLeftSlopeLineStart,
                        topLeftSlopeLineEnd,
                        prevPointValue,
                        point
                    )
                    if (intersectionTopLeft != null) {
                        // The lowest crossing over all segments and both edges wins, so the column
                        // clears the slope at both corners.
                        intersectionY = min(intersectionY, intersectionTopLeft.y.toDouble())
                    }

                    val topRightSlopeLineStart = CGPoint.Make(
                        availableSpace.right,
                        abs(wallHeight - availableSpace.top).toFloat()
                    )
                    val topRightSlopeLineEnd = CGPoint.Make(availableSpace.right, 0f)
                    val intersectionTopRight = getIntersectionOfLines(
                        topRightSlopeLineStart,
                        topRightSlopeLineEnd,
                        prevPointValue,
                        point
                    )
                    if (intersectionTopRight != null) {
                        intersectionY = min(intersectionY, intersectionTopRight.y.toDouble())
                    }
                }
                prevPoint = point
            }
        }
        // Back in canvas coordinates: wallHeight 300 and a crossing at 220 give transformedY 80.
        val transformedY = wallHeight - intersectionY
        // The slope passes below the column's bottom, so no usable height is left.
        if (transformedY > availableSpace.bottom) {
            return CGRect.Make(availableSpace.origin, CGSize.Make(availableSpace.size.width, 0f))
        }
        // The slope lies above the column's top, so the column is returned as it was.
        if (transformedY < availableSpace.top) {
            return CGRect.empty().apply { set(availableSpace) }
        }
        // Height is clamped at zero so a negative value never reaches CGSize.Make.
        val height = (availableSpace.bottom - transformedY).let { if (it < 0.0) 0.0 else it }
        val availableSpaceNew = CGRect.Make(
            CGPoint.Make(availableSpace.left, transformedY.toFloat()),
            CGSize.Make(availableSpace.size.width, height.toFloat())
        )
        return availableSpaceNew
    }

    /**
     * Function to find the point of intersection of two lines.
     * Each line is represented by its start and end points startLineOne, endLineOne
     * and startLineTwo, endLineTwo respectively.
     */
    @VisibleForTesting
    fun getIntersectionOfLines(
        startLineOne: CGPoint,
        endLineOne: CGPoint,
        startLineTwo: CGPoint,
        endLineTwo: CGPoint
    ): CGPoint? {
        // Parametric segment test: t runs along line one and u along line two. A zero denominator
        // means the lines are parallel or collinear, and null is returned. Example: (0,0)–(2,2)
        // against (0,2)–(2,0) gives denominator −8, t = u = 0.5, crossing at 1,1.
        val denominator =
            ((endLineOne.x - startLineOne.x) * (endLineTwo.y - startLineTwo.y) - (endLineOne.y - startLineOne.y) * (endLineTwo.x - startLineTwo.x)).toFloat()
        if (denominator == 0f) return null
        val t = ((startLineTwo.x - startLineOne.x) * (endLineTwo.y - startLineTwo.y) - (startLineTwo.y - startLineOne.y) * (endLineTwo.x - startLineTwo.x)) / denominator
        val u = ((startLineTwo.x - startLineOne.x) * (endLineOne.y - startLineOne.y) - (startLineTwo.y - startLineOne.y) * (endLineOne.x - startLineOne.x)) / denominator
        // Values outside 0..1 mean the infinite lines cross beyond one of the segments.
        if (t < 0 || t > 1 || u < 0 || u > 1) return null
        val x = startLineOne.x + t * (endLineOne.x - startLineOne.x)
        val y = startLineOne.y + t * (endLineOne.y - startLineOne.y)
        return CGPoint.Make(x, y)
    }

    /**
     * Ensures that the top corners and bottom-left corner lies inside wallPath
     * @param availableSpace rectangle whose inclusion is to be checked
     * @param wallPath Sloped wall path
     * @param wallHeight flips the canvas y of the corners into the path's wall coordinates
     * @return "true" if rect is mostly inside wallPath else returns "false"
     */
    private fun isRectMostlyInsideWall(
        availableSpace: CGRect,
        wallPath: Path,
        wallHeight: Double
    ): Boolean {
        // The bottom-right corner is not tested, so a column can pass with that corner outside the
        // outline.
        val topLeft = PointF(availableSpace.left, (wallHeight - availableSpace.top).toFloat())
        val topRight = PointF(availableSpace.right, (wallHeight - availableSpace.top).toFloat())
        val bottomLeft = PointF(availableSpace.left, (wallHeight - availableSpace.bottom).toFloat())
        return wallPath.contains(topLeft) && wallPath.contains(topRight) && wallPath.contains(bottomLeft)
    }

    companion object {
        /**
         * With false, the unshifted viewportCenter is the reference point for choosing a
         * rectangle.
         */
        const val DEFAULT_MATCH_ELEMENT_CENTER = false
    }
}
