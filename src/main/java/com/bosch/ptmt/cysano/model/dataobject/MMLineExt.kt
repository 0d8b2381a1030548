package com.bosch.ptmt.cysano.model.dataobject

import android.graphics.RectF
import com.bosch.ptmt.cysano.enums.WallTouchPos as AngleSide
import app.util.GeometryUtils
import app.util.ScreenUtils
import com.bosch.ptmt.cysano.model.CGPoint

 /**
  * Checks are in priority order: start, then end (within 20dp), then the segment (within 15dp) or
  * the measurement box. On a short line where both ends are within 20dp, START wins.
  */
 fun MMLine.hitLineTest(touchPoint: CGPoint): AngleSide {
    var hitType = AngleSide.NONE

    // Has the touch hit the starting point?
    if (ScreenUtils.dpToPx(20f).toFloat().toDouble() > GeometryUtils.distanceToModel(touchPoint, MMPoint(startPointModel!!.position, undoManager))) {
        hitType = AngleSide.START
    }
    // Has the touch hit the ending point?
    else if (ScreenUtils.dpToPx(20f).toFloat().toDouble() > GeometryUtils.distanceToModel(touchPoint, MMPoint(endPointModel!!.position, undoManager))) {
        hitType = AngleSide.END
    }
    // Has the touch hit on the line but not the end points.
    else if ((startPointModel != null || endPointModel != null)) {
        val wallSegment = GeometryUtils.distanceToSegment(startPointModel!!.position, endPointModel!!.position, touchPoint)
        val box: RectF? = measurementBox
        // && binds tighter than ||, so a touch inside the measurement box counts as WALL at any
        // distance.
        if (ScreenUtils.dpToPx(15f).toFloat().toDouble() > wallSegment || box != null && box.contains(touchPoint.x, touchPoint.y)) {
            hitType = AngleSide.WALL
        }
    }

    return hitType
}
