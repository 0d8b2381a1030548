/*
 * Hit-tests a touch against the sketch's walls and sets tap and selection flags on the plan, the
 * walls and the wall objects. isNearLine clears every flag first and then scans the walls. A hit
 * on a wall label or a wall object label ends the scan at once. Otherwise the wall whose line is
 * hit closest to the touch wins, and either that wall is marked tapped or an object on it is
 * selected. selectObjectInWall reads the touch point and zoom stored by isNearLine, so isNearLine
 * must run first.
 */
package app.sketch.drag

import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel

import com.bosch.ptmt.cysano.enums.WallTouchPos

import app.model.HitTester

class WallSelectTool(private val plan: MMSketch) : HitTester {
    /**
     * Zoom from the latest isNearLine call, used by selectObjectInWall.
     */
    private var zoomScale = 1f
    /**
     * Touch position on the closest wall; it is only updated when a line hit is closer than any
     * hit before it.
     */
    private var hitType = WallTouchPos.NONE
    private val translatedStart = CGPoint()
    private val selectedPoint = CGPoint()

    override fun isNearPoint(touchPoint: CGPoint, zoom: Float): Boolean = false

    override fun isNearLine(zoomScale: Float, touchPoint: CGPoint): Boolean {
        // No wall selection while temporary diagonals exist
        if (plan.getTemporaryDiagonals().isNotEmpty()) return false
        this.zoomScale = zoomScale
        translatedStart.set(touchPoint)

        // Reset all tap flags before hit-testing
        plan.isWallTapped = false
        plan.setObjectTapped(false)
        plan.setObjectDragged(false)
        plan.setWallLabelTapped(false)
        plan.setWallObjectLabelTapped(false)
        plan.deSelectAllObjects()

        // Closest line hit so far; for example, hits at distances 5 and 2 keep the wall at
        // distance 2.
        var closestLine: WallModel? = null
        var minDistance = Double.MAX_VALUE
        run {
            // run and forEach are inline, so the return statements inside leave isNearLine
            // directly.
            plan.allWalls.forEach { walls ->
                if (walls.hitWallLabel(translatedStart, walls, plan.zoomScale)) {
                    walls.isWallTapped = true
                    plan.isWallTapped = true
                    plan.setWallLabelTapped(true)
                    selectedPoint.set(translatedStart)
                    return true
                }
                val labelObject = walls.wallObjects
                    .firstOrNull { walls.hitWallObjectLabelTest(translatedStart, it, zoomScale) }
                if (labelObject != null) {
                    plan.setObjectTapped(true)
                    labelObject.isObjectTapped = true
                    plan.setWallObjectLabelTapped(true)
                    return true
                }
                val wallPos = walls.hitLineTest(translatedStart, plan.zoomScale)
                // Selections are cleared on each wall visited, so nothing stays selected from an
                // earlier wall.
                plan.deSelectAllWalls()
                plan.deSelectAllObjects()
                if (wallPos != WallTouchPos.NONE) {
                    val dist = walls.getDistanceToWallTouchPos(translatedStart, wallPos)
                    if (dist < minDistance) {
                        minDistance = dist
                        closestLine = walls
                        this.hitType = wallPos
                    }
                }
            }
        }
        val wall = closestLine ?: return false
        var handled = true
        when (hitType) {
            WallTouchPos.CENTER,
            WallTouchPos.START,
            WallTouchPos.END,
            WallTouchPos.WALL -> if (wall.hitObjectTest(translatedStart)&&hitType!= WallTouchPos.CENTER) {
                if (!selectObjectInWall(wall)) {
                    if (hitType == WallTouchPos.WALL ||
                        hitType == WallTouchPos.CENTER ||
                        hitType == WallTouchPos.START || hitType == WallTouchPos.END
                    ) {
                        wall.isWallTapped = true
                        plan.isWallTapped = true
                        selectedPoint.set(translatedStart)
                    }
                }
            } else {
                wall.isWallTapped = true
                plan.isWallTapped = true
                selectedPoint.set(translatedStart)
            }

            else -> {
                if (wall.hitObjectTest(translatedStart)) {
                    if (selectObjectInWall(wall)) return true
                    if (hitType == WallTouchPos.WALL ||
                        hitType == WallTouchPos.CENTER ||
                        hitType == WallTouchPos.START || hitType == WallTouchPos.END
                    ) {
                        wall.isWallTapped = true
                        plan.isWallTapped = true
                        selectedPoint.set(translatedStart)
                        return true
                    }
                } else {
                    // With no object hit, the touch still counts as handled if an object is
                    // already flagged as tapped.
                    if (plan.isObjectTapped()) return true
                }
                handled = false
            }

        }
        return handled
    }

    override fun isInside(touchPoint: CGPoint): Boolean = false

    fun selectObjectInWall(wall: WallModel): Boolean {
        for (obj in wall.wallObjects) {
            // Takes the first object hit at the stored touch point; later overlapping objects are
            // never tapped.
            if (wall.hitTest(translatedStart, obj, zoomScale)) {
                plan.setObjectTapped(true);obj.setObjectTapped(true)
                return true
            }
        }
        return false
    }
}
