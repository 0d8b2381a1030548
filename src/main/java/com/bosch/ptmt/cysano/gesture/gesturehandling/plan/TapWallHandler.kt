/*
 * Turns a single tap on the plan into a selection of a wall, a wall label, an opening, an opening
 * label or a universal object, setting tapped flags on the plan and on the element hit. handleTap
 * first clears the plan's tap flags and stores the touch and scale through initHandleTap. The
 * private helpers then read translatedStart, touchPos and scaleFactor from these fields, so they
 * are valid only inside that call. Hits are tried in a fixed order: universal room objects,
 * universal wall objects, wall and opening labels, the nearest wall line position, then openings.
 * Taps are refused while temporary diagonals exist.
 */
package com.bosch.ptmt.cysano.gesture.gesturehandling.plan

import com.bosch.ptmt.cysano.enums.WallTouchPos
import com.bosch.ptmt.cysano.gesture.gesturehandling.ITapHandler
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.ui.drawing.DrawingViewModel
import com.bosch.ptmt.cysano.utils.sketch.hitUniversalRoomObject

class TapWallHandler(private val plan: MMSketch, private val viewModel: DrawingViewModel) : ITapHandler {

    /**
     * Last wall a helper looked at or selected; the hit-test helpers overwrite it even when
     * nothing is hit.
     */
    private var selectedWallModel: WallModel? = null
    private var touchX = 0f
    private var touchy = 0f
    private var scaleFactor = 1.0f

    /**
     * Kind of wall position hit nearest to the tap; it is read only after the current tap has
     * assigned it.
     */
    private var touchPos = WallTouchPos.NONE

    // touched position
    private var translatedStart = CGPoint()
    /**
     * Touch position saved when a wall or wall label becomes selected.
     */
    private val currentWallTranslatedStart = CGPoint()

    /**
     * Handle wall tap operation.
     * @param touchPoint       touch position
     * @param translationScale current scale factor of plan
     */

    override fun handleTap(touchPoint: CGPoint, translationScale: Float, constScreenScale: Float): Boolean {
        /*Do not create or resize wall once a diagonal is drawn*/
        if (plan.getTemporaryDiagonals().isNotEmpty()) {
            return false
        }
        initHandleTap(touchPoint, translationScale)
        // Universal room objects take priority over every wall hit.
        val univObject = hitUniversalRoomObject(touchPoint, plan)
        if (univObject != null) {
            plan.isObjectTapped = true
            univObject.isObjectTapped = true
            return true
        }
        for (dragWall in plan.allWalls) {
            if (hitUniversalWallObjectTest(dragWall)) {
                return true
            }
        }
        // Nearest hit so far; if wall A is hit 4.0 away and wall B 2.5 away, B and its touch
        // position are kept.
        var distance = Double.MAX_VALUE
        var touchedWall: WallModel? = null
        for (dragWall in plan.allWalls) {
            /* Label tap position should get checked first */
            if (dragWall.hitWallLabel(translatedStart, dragWall, plan.zoomScale)) {
                // The first wall whose label is hit wins, even if a later wall has a nearer line
                // hit.
                return onTapHitWallLabel(dragWall)
            }
            if (onTapDoNotHitLabel(dragWall)) {
                return true
            }
            // find the wall click position
            val pos = dragWall.hitLineTest(translatedStart, plan.zoomScale)
            // These clears run for each wall that gets past the label checks, so the selection is
            // empty before a wall is chosen below.
            plan.deSelectAllWalls()
            viewModel.deSelectAllObjects()
            if (pos != WallTouchPos.NONE) {
                val posDistance = dragWall.getDistanceToWallTouchPos(translatedStart, pos)
                if (posDistance < distance) {
                    distance = posDistance
                    touchPos = pos
                    touchedWall = dragWall
                }
            }
        }
        if (touchedWall != null) {
            // A hit position outside the four line positions selects only when one of that wall's
            // objects is hit; otherwise the plan's current isObjectTapped flag is returned.
            if (touchPos != WallTouchPos.CENTER && touchPos != WallTouchPos.START && touchPos != WallTouchPos.END && touchPos != WallTouchPos.WALL) {
                // check whether tap is on object or not
                return if (touchedWall.hitObjectTest(translatedStart)) {
                    onTapHitObjectTest(touchedWall)
                } else plan.isObjectTapped
            }

            return onTapHitTouchPosition(touchedWall)
        }
        // Reached only when no wall reported a line hit; each wall's openings are tested instead.
        for (dragWall in plan.allWalls) {
            if (hitObjectTestCommon(dragWall)) {
                return true
            }
        }
        // Nothing was hit, so the tap is not consumed.
        return false
    }

    private fun initHandleTap(touchPoint: CGPoint, translationScale: Float) {
        this.scaleFactor = translationScale
        touchX = touchPoint.x
        touchy = touchPoint.y
        // make a copy of the touch start position
        translatedStart.set(touchPoint)
        plan.isWallTapped = false
        plan.isObjectTapped = false
        plan.isObjectDragged = false
        plan.isWallLabelTapped = false
        plan.isWallObjectLabelTapped = false
    }

    private fun onTapHitWallLabel(dragWall: WallModel): Boolean {
        selectedWallModel = dragWall
        if (dragWall != null) {
            dragWall.isWallTapped = true
        }
        plan.isWallTapped = true
        plan.isWallLabelTapped = true
        currentWallTranslatedStart.set(translatedStart)
        return true
    }

    private fun onTapDoNotHitLabel(dragWall: WallModel): Boolean {
        // Opening labels are tested with the translation scale, wall labels with the plan's zoom
        // scale.
        for (wallObj in dragWall.wallObjects) {
            if (dragWall.hitWallObjectLabelTest(translatedStart, wallObj, scaleFactor)) {
                plan.isObjectTapped = true
                wallObj.isObjectTapped = true
                plan.isWallObjectLabelTapped = true
                return true
            }
        }
        return false
    }

    private fun onTapHitTouchPosition(dragWall: WallModel): Boolean {
        // An object hit at a non-center position gives openings priority over the wall, while a
        // center hit or no object hit selects the wall directly. If no opening is found and the
        // position is outside the four line positions, nothing is selected but true is still
        // returned.
        if (dragWall.hitObjectTest(translatedStart) && touchPos != WallTouchPos.CENTER) {
            // check if touched object of the wall
            if (hitObjectTestCommon(dragWall)) return true
            // select the tapped wall
            if (touchPos == WallTouchPos.WALL || touchPos == WallTouchPos.CENTER || touchPos == WallTouchPos.START || touchPos == WallTouchPos.END) {
                return touchPosCommon(dragWall)
            }
        } else {
            // select the tapped wall
            selectedWallModel = dragWall
            if (dragWall != null) {
                dragWall.isWallTapped = true
            }
            plan.isWallTapped = true
            currentWallTranslatedStart.set(translatedStart)
        }
        return true
    }

    private fun onTapHitObjectTest(dragWall: WallModel): Boolean {
        if (hitObjectTestCommon(dragWall)) return true
        return if (touchPos == WallTouchPos.WALL || touchPos == WallTouchPos.CENTER || touchPos == WallTouchPos.START || touchPos == WallTouchPos.END) {
            touchPosCommon(dragWall)
        } else false
    }

    /**
     * Returns false for a null wall; otherwise marks the first hit opening and the plan as tapped.
     */
    private fun hitObjectTestCommon(dragWall: WallModel?): Boolean {
        selectedWallModel = dragWall
        if (dragWall != null) {
            for (wallObj in dragWall.wallObjects) {
                if (dragWall.hitTest(translatedStart, wallObj, scaleFactor)) {
                    plan.isObjectTapped = true
                    wallObj.isObjectTapped = true
                    return true
                }
            }
        }
        return false
    }

    private fun hitUniversalWallObjectTest(dragWall: WallModel): Boolean {
        selectedWallModel = dragWall
        if (dragWall != null) {
            for (wallObj in dragWall.allUniversalWallObjects) {
                // Each universal wall object is treated as a WallObject for the hit test, and
                // other selections are cleared before it is marked.
                if (dragWall.hitTest(translatedStart, wallObj as WallObject, scaleFactor)) {
                    viewModel.deSelectAllObjects()
                    plan.isObjectTapped = true
                    wallObj.isObjectTapped = true
                    return true
                }
            }
        }
        return false
    }

    /**
     * Same selection as onTapHitWallLabel, without the label flag.
     */
    private fun touchPosCommon(dragWall: WallModel?): Boolean {
        // select the tapped wall
        selectedWallModel = dragWall
        if (dragWall != null) {
            dragWall.isWallTapped = true
        }
        plan.isWallTapped = true
        currentWallTranslatedStart.set(translatedStart)
        return true
    }

    override fun handleDoubleTap(touchPoint: CGPoint, translationScale: Float): Boolean {
        // Double taps are never consumed here.
        return false
    }

    override fun handleLongTap(touchPoint: CGPoint, translationScale: Float): Boolean {
        return false
    }
}
