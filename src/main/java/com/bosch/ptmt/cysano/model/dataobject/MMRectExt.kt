/*
 * Classifies a touch on a rectangle shape as one of its four corners, as an edge, or as a miss.
 * Corners are checked in order from point1 to point4, and the first one within 20dp wins. If no
 * corner matches, each of the six pairs of corners is tested as a segment, and any segment within
 * 15dp gives WALL.
 */
package com.bosch.ptmt.cysano.model.dataobject

import com.bosch.ptmt.cysano.enums.WallTouchPos as AngleSide
import app.util.GeometryUtils
import app.util.ScreenUtils
import com.bosch.ptmt.cysano.model.CGPoint

 /**
  * Every corner point must be non-null, since each position is read before the segment tests run.
  */
 fun MMRectangle.hitRectTest(touchPoint: CGPoint): AngleSide {
    var hitType = AngleSide.NONE
    // A radius in dp; it is converted to pixels for each corner comparison.
    val dragSquareSpread = 20f
    // Determine if the touchPoint hit a rectangle corner and which one
    if (ScreenUtils.dpToPx(dragSquareSpread).toFloat()
            .toDouble() > GeometryUtils.distanceToModel(touchPoint, MMPoint(point1.position, undoManager))
    ) hitType = AngleSide.POINT_1 else if (ScreenUtils.dpToPx(dragSquareSpread).toFloat()
            .toDouble() > GeometryUtils.distanceToModel(touchPoint, MMPoint(point2.position, undoManager))
    ) hitType = AngleSide.POINT_2 else if (ScreenUtils.dpToPx(dragSquareSpread).toFloat()
            .toDouble() > GeometryUtils.distanceToModel(touchPoint, MMPoint(point3.position, undoManager))
    ) hitType = AngleSide.POINT_3 else if (ScreenUtils.dpToPx(dragSquareSpread).toFloat()
            .toDouble() > GeometryUtils.distanceToModel(touchPoint, MMPoint(point4.position, undoManager))
    ) hitType = AngleSide.POINT_4 else if ((point1 != null || point2 != null || point3 != null || point4 != null)) {
        // The segment tests can only set WALL and never reset it, so their order does not change
        // the result.
        var wallSegment = GeometryUtils.distanceToSegment(point1!!.position, point2!!.position, touchPoint)

        if (ScreenUtils.dpToPx(15f).toFloat() > wallSegment) hitType = AngleSide.WALL
        wallSegment =
            GeometryUtils.distanceToSegment(point3!!.position, point4!!.position, touchPoint)
        if (ScreenUtils.dpToPx(15f).toFloat() > wallSegment) hitType = AngleSide.WALL
        wallSegment =
            GeometryUtils.distanceToSegment(point1!!.position, point3!!.position, touchPoint)
        if (ScreenUtils.dpToPx(15f).toFloat() > wallSegment) hitType = AngleSide.WALL
        wallSegment =
            GeometryUtils.distanceToSegment(point2!!.position, point4!!.position, touchPoint)
        if (ScreenUtils.dpToPx(15f).toFloat() > wallSegment) hitType = AngleSide.WALL
        wallSegment =
            GeometryUtils.distanceToSegment(point1!!.position, point4!!.position, touchPoint)
        if (ScreenUtils.dpToPx(15f).toFloat() > wallSegment) hitType = AngleSide.WALL
        wallSegment =
            GeometryUtils.distanceToSegment(point2!!.position, point3!!.position, touchPoint)
        if (ScreenUtils.dpToPx(15f).toFloat() > wallSegment) hitType = AngleSide.WALL
    }
    // NONE means the touch was farther than 20dp from every corner and 15dp from every segment.
    return hitType
}
