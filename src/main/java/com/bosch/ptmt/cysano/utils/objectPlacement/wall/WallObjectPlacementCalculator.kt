/*
 * Computes a free centre position for a window or door on a wall outline given as an Android Path,
 * working entirely in CG pixels. Construction precomputes the path's bounds, the margin in pixels
 * and a Region used for point-in-wall tests. calculatePlacement converts the object size from
 * meters and hands it to a PositionValidator, whose isValid combines a corner-in-wall test with an
 * overlap test against existing rects. Windows try the tap, then a spiral, then a grid; doors fix
 * y near the wall bottom and slide x. Every returned point is the object's centre.
 */
package com.bosch.ptmt.cysano.utils.objectPlacement.wall

import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region

import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.CGSize
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin

/**
 * Calculates where a window or door can be placed on a wall canvas.
 *
 * Works in CG coordinates.
 * The [scaleFactor] converts measurements from meters to CG using the wall's own scale factor.
 *
 * ## Search strategy (3 steps):
 * 1. **Tapped position** — if the object fits where the user tapped, place there
 * 2. **Closest free space** — if blocked, snap to the nearest available position (spiral/linear search)
 * 3. **First free space** — if the wall is crowded near the tap, grid-scan the full wall
 *
 * Returns `null` only when the wall has no room for the object.
 *
 * **Windows** use a 4-corner bounding box: the center point is where the user tapped,
 * and the 4 corners extend from that center by half the window dimensions.
 * A tiny safety margin is added around these corners so the object's edges never touch the wall edges.
 *
 * **Doors** use a horizontal slider: the door's bottom edge sits on the wall floor,
 * and the slider can slide left/right along the ground. The same corner and overlap
 * checks are used, without a margin below the door.
 */
class WallObjectPlacementCalculator(
    private val wallPath: Path,
    private val scaleFactor: Double,
    private val marginMeters: Double = 0.05, // 5 cm safety margin inside wall edges
) {

    /**
     * These step and sample counts are shared by all three searches; lowering SEARCH_STEP_PX makes
     * the grid's isValid calls grow quadratically.
     */
    companion object {
        // Grid / spiral step size in CG pixels.
        // Smaller = slower but more precise.
        const val SEARCH_STEP_PX = 20.0
        // Minimum number of angular samples per spiral ring (avoids gaps at small radii)
        const val MIN_SPIRAL_POINTS = 16
        // Keeps the door slider this many pixels above the wall's bottom edge.
        private const val BOUNDARY_OFFSET = 1.0
    }

    /**
     * Exact bounds of the path, computed once into this RectF when the calculator is constructed.
     */
    private val wallBounds = RectF().also { wallPath.computeBounds(it, true) }
    /**
     * For example, 0.05 m at a scale factor of 200 gives a 10 px margin.
     */
    private val marginCG = marginMeters * scaleFactor
    /**
     * This must stay after wallBounds because createWallRegion reads it; Kotlin initialises
     * properties in declaration order, so moving it above would give empty bounds.
     */
    private val wallRegion: Region = createWallRegion()

    // ── Pre-computed wall region for fast point-in-wall checks ────────────

    private fun createWallRegion(): Region {
        val region = Region()
        // The clip is the bounds widened by one pixel on each side, so truncating the float bounds
        // with toInt cannot cut off the path's outer edge.
        region.setPath(
            wallPath,
            Region(
                wallBounds.left.toInt() - 1,
                wallBounds.top.toInt() - 1,
                wallBounds.right.toInt() + 1,
                wallBounds.bottom.toInt() + 1,
            ),
        )
        return region
    }

    /** Maximum useful search radius — the diagonal of the wall bounding box. */
    private val maxSearchRadius: Double
        get() = hypot(wallBounds.width().toDouble(), wallBounds.height().toDouble())

    // ── Public API ───────────────────────────────────────────────────────

    /**
     * Returns a valid CG position for the object, or `null` if the wall is full.
     *
     * @param tapPoint         User's tap position in CG coordinates
     * @param objectSizeMeters Object dimensions in meters
     * @param existingObjects  Occupied rectangles in CG
     * @param anchorToBottom   Whether the object sits on the wall floor (doors)
     */
    fun calculatePlacement(
        tapPoint: CGPoint,
        objectSizeMeters: CGSize,
        existingObjects: List<RectF>,
        anchorToBottom: Boolean = false
    ): CGPoint? {
        // For example, 0.9 × 2.1 m at scale 200 becomes 180 × 420 px.
        val objectSize = toCG(objectSizeMeters)
        return if (anchorToBottom) {
            findDoorPlacement(tapPoint, objectSize, existingObjects)
        } else {
            findWindowPlacement(tapPoint, objectSize, existingObjects)
        }
    }

    /**
     * Returns `true` if [tapPoint] lands on an existing object's bounding box.
     */
    fun isTapOnExistingObject(tapPoint: CGPoint, existingObjects: List<RectF>): Boolean =
        existingObjects.any { it.contains(tapPoint.x, tapPoint.y) }

    // ── Inner: position validation ───────────────────────────────────────

    private inner class PositionValidator(
        private val objectSize: CGSize,
        private val existingObjects: List<RectF>,
        private val anchorToBottom: Boolean,
    ) {
        /**
         * The half sizes turn a candidate centre into edge positions for both checks.
         */
        private val halfW = objectSize.width / 2.0
        private val halfH = objectSize.height / 2.0

        // Objects anchored to the bottom get no margin below them.
        private val bottomMargin = if (anchorToBottom) 0.0 else marginCG

        /**
         * Returns `true` if a rectangle centered at ([cx], [cy]) fits inside the wall
         * with the safety margin and does not overlap any existing object.
         */
        fun isValid(cx: Double, cy: Double): Boolean =
            isInsideWall(cx, cy) && !overlapsExisting(cx, cy)

        /**
         * Only the four corners of the margin-expanded box are tested against the region, after
         * truncation toward zero: centre (200, 150), half size 50 × 40 and margin 10 give x 140
         * and 260, top 100 and bottom 200, or 190 when anchored.
         */
        private fun isInsideWall(cx: Double, cy: Double): Boolean {
            val left  = (cx - halfW - marginCG).toInt()
            val right = (cx + halfW + marginCG).toInt()
            val top   = (cy - halfH - marginCG).toInt()
            val bot   = (cy + halfH + bottomMargin).toInt()
            return isPointInWall(left, top) && isPointInWall(right, top) &&
                    isPointInWall(left, bot) && isPointInWall(right, bot)
        }

        /**
         * Unlike the wall test, this adds the margin on all four sides even for doors, so objects
         * keep a marginCG gap from each other; RectF.intersects does not count rects that only
         * share an edge.
         */
        private fun overlapsExisting(cx: Double, cy: Double): Boolean {
            val rect = RectF(
                (cx - halfW - marginCG).toFloat(),
                (cy - halfH - marginCG).toFloat(),
                (cx + halfW + marginCG).toFloat(),
                (cy + halfH + marginCG).toFloat(),
            )
            return existingObjects.any { RectF.intersects(rect, it) }
        }
    }

    // ── Window placement ─────────────────────────────────────────────────

    /**
     * Searches outward from [tap] for the first valid rectangle position.
     *
     * First checks the tap itself, then searches outward from it in 20 px radius steps,
     * then falls back to a full grid scan (20 px steps).
     * Returns `null` only when the wall has no room at all.
     */
    private fun findWindowPlacement(
        tap: CGPoint,
        windowSize: CGSize,
        existingObjects: List<RectF>,
    ): CGPoint? {
        // Windows keep the margin on all sides, including below.
        val check = PositionValidator(windowSize, existingObjects, false)

        // Step 1: Tapped spot
        if (check.isValid(tap.x.toDouble(), tap.y.toDouble()))
            // A valid tap is returned as the same point object that was passed in.
            return tap

        // Step 2: Spiral outward from tap
        val spiral = searchSpiral(tap) { cx, cy -> check.isValid(cx, cy) }
        // The spiral already reaches radii up to the wall diagonal, so the grid runs only after
        // every sampled ring point has failed.
        if (spiral != null) return spiral

        // Step 3: Full grid scan
        val grid = searchGrid(windowSize) { cx, cy -> check.isValid(cx, cy) }
        if (grid != null) return grid

        // Step 4: No room
        return null
    }

    // ── Door placement ───────────────────────────────────────────────────

    /**
     * Door horizontal slider near X = tap.x.
     *
     * The door's bottom edge sits on the wall floor (bottomMargin = 0), so no
     * margin is kept below it. The slider moves left/right at a fixed ground level.
     * Collision is checked by rectangle overlap with existing objects.
     *
     * Strategy:
     * 1. Check tap.x — if free, place there
     * 2. Search outward (left/right ±20 px) from tap.x until a valid spot is found
     * 3. If nothing fits, return null
     */
    private fun findDoorPlacement(
        tap: CGPoint,
        doorSize: CGSize,
        existingObjects: List<RectF>,
    ): CGPoint? {
        val halfH = doorSize.height / 2.0
        // This centre y leaves the door's bottom edge BOUNDARY_OFFSET above the bounds: a bottom
        // of 500 and a door height of 400 give 299, so the bottom edge is at 499.
        val bottomY = wallBounds.bottom - halfH - BOUNDARY_OFFSET
        val check = PositionValidator(doorSize, existingObjects, true)

        // Step 1: Tapped position
        if (check.isValid(tap.x.toDouble(), bottomY))
            // x stays where it was tapped; only y moves to floor level.
            return CGPoint(tap.x, bottomY.toFloat())

        // Step 2: Search outward left/right from tap.x at fixed bottomY
        val linear = searchLinear(tap.x.toDouble(), bottomY) { cx -> check.isValid(cx, bottomY) }
        if (linear != null) return linear

        return null
    }

    // ── Search strategies ────────────────────────────────────────────────

    /**
     * Spiral outward from [center] in 20 px radius rings, with at least [MIN_SPIRAL_POINTS] samples per ring.
     */
    private inline fun searchSpiral(
        center: CGPoint,
        isValid: (cx: Double, cy: Double) -> Boolean,
    ): CGPoint? {
        var radius = SEARCH_STEP_PX
        while (radius <= maxSearchRadius) {
            // The sample count grows with the circumference, keeping samples about one step apart:
            // radius 20 gives 6, which is raised to 16, and radius 200 gives 62.
            val pointCount = maxOf(MIN_SPIRAL_POINTS, (2.0 * PI * radius / SEARCH_STEP_PX).toInt())
            for (i in 0 until pointCount) {
                // Angle 0 lies to the right of the centre; because y grows downward, increasing
                // angles sweep through the lower side first.
                val angle = 2.0 * PI * i / pointCount
                val cx = center.x + cos(angle) * radius
                val cy = center.y + sin(angle) * radius
                if (isValid(cx, cy)) return CGPoint(cx.toFloat(), cy.toFloat())
            }
            radius += SEARCH_STEP_PX
        }
        return null
    }

    /**
     * Left-to-right, top-to-bottom grid scan using 20 px steps across the wall interior.
     */
    private inline fun searchGrid(
        objectSize: CGSize,
        isValid: (cx: Double, cy: Double) -> Boolean,
    ): CGPoint? {
        // Candidate centres stay half the object plus the margin away from each bounds edge; if
        // the object plus margins is larger than the bounds, min exceeds max and the scan returns
        // null at once.
        val halfW = objectSize.width / 2.0
        val halfH = objectSize.height / 2.0

        val xMin = wallBounds.left  + halfW.toFloat() + marginCG.toFloat()
        val xMax = wallBounds.right - halfW.toFloat() - marginCG.toFloat()
        val yMin = wallBounds.top   + halfH.toFloat() + marginCG.toFloat()
        val yMax = wallBounds.bottom - halfH.toFloat() - marginCG.toFloat()

        // Rows run from top to bottom and x from left to right, so the result is the top-most,
        // then left-most, valid grid node.
        var y = yMin
        while (y <= yMax) {
            var x = xMin
            while (x <= xMax) {
                if (isValid(x.toDouble(), y.toDouble())) return CGPoint(x, y)
                x += SEARCH_STEP_PX.toFloat()
            }
            y += SEARCH_STEP_PX.toFloat()
        }
        return null
    }

    /**
     * Checks [isValid] at [fixedY] outward from [centerX] at 20 px steps until found.
     */
    private inline fun searchLinear(
        centerX: Double,
        fixedY: Double,
        isValid: (cx: Double) -> Boolean,
    ): CGPoint? {
        // At each distance the right side is tried before the left, and the search stops once the
        // offset exceeds the bounds width; a width of 400 allows offsets from 20 to 400.
        val maxDist = wallBounds.width()
        var step = SEARCH_STEP_PX
        while (step <= maxDist) {
            if (isValid(centerX + step)) return CGPoint((centerX + step).toFloat(), fixedY.toFloat())
            if (isValid(centerX - step)) return CGPoint((centerX - step).toFloat(), fixedY.toFloat())
            step += SEARCH_STEP_PX
        }
        return null
    }

    // ── Helpers ──────────────────────────────────────────────────────────

    private fun toCG(size: CGSize): CGSize =
        CGSize(size.width * scaleFactor, size.height * scaleFactor)

    /**
     * Region.contains takes integer pixel coordinates, which is why the callers truncate the
     * corners with toInt.
     */
    private fun isPointInWall(x: Int, y: Int) = wallRegion.contains(x, y)
}
