/*
 * Classifies a touch against an angle shape, so callers such as isHit can tell which part was
 * touched: the three corner points are tested first, then the two legs, and the first match
 * decides the result.
 */
package com.bosch.ptmt.cysano.model.dataobject

import com.bosch.ptmt.cysano.model.CGPoint

import app.util.ScreenUtils
import app.util.GeometryUtils

import com.bosch.ptmt.cysano.enums.WallTouchPos as AngleSide

/**
 *
 *<p>
 *     method to test hit area of angle
 *</p>
 *
 *@param touchPoint [CGPoint] - touch point
 *
 *@return AngleSide with side value which is hit occurs
 *
 */
fun MMAngle.hitAngleTest(touchPoint: CGPoint): AngleSide {
    var touchAngleSide: AngleSide = AngleSide.NONE
    val hitTest = 20f
    val hitRadius = ScreenUtils.dpToPx(hitTest).toFloat()
    // Corners are tested in the order point1, point2, point3 within a 20dp radius, so when two
    // corners lie close together the earlier one wins.
    if (hitRadius > GeometryUtils.distanceToModel(touchPoint, MMPoint(point1!!.position, undoManager))) {
        touchAngleSide = AngleSide.POINT_1
    } else if (hitRadius > GeometryUtils.distanceToModel(touchPoint, MMPoint(point2!!.position, undoManager))) {
        touchAngleSide = AngleSide.POINT_2
    } else if (hitRadius > GeometryUtils.distanceToModel(touchPoint, MMPoint(point3!!.position, undoManager))) {
        touchAngleSide = AngleSide.POINT_3
    } else
    {
        // Both legs are always tested; a touch near both ends up as WALL_POINT_2_3 because that
        // assignment comes last.
        if (point1 != null || point2 != null || point3 != null) {
            var distance = GeometryUtils.distanceToSegmentModel(point1, point2, touchPoint)
            if (ScreenUtils.dpToPx(hitTest).toFloat() > distance) {
                touchAngleSide = AngleSide.WALL_POINT_1_2
            }
            distance = GeometryUtils.distanceToSegmentModel(point2, point3, touchPoint)
            if (ScreenUtils.dpToPx(hitTest).toFloat() > distance) {
                touchAngleSide = AngleSide.WALL_POINT_2_3
            }
        }
    }
    // NONE when neither a corner nor a leg lies within the radius.
    return touchAngleSide
}
