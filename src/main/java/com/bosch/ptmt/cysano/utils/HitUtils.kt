package com.bosch.ptmt.cysano.utils

import app.measure.SketchHelper
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.dataobject.MMAngle
import com.bosch.ptmt.cysano.model.dataobject.MMLine
import com.bosch.ptmt.cysano.model.dataobject.MMRectangle
import com.bosch.ptmt.cysano.model.dataobject.hitLineTest
import com.bosch.ptmt.cysano.model.dataobject.hitRectTest
import com.bosch.ptmt.cysano.enums.WallTouchPos

/*
 * Shape hit tests of a photo markup for the picture drag handlers: which angle, line or rectangle
 * of the markup lies under a touch in picture coordinates.
 */

/** The angle under pt (the last one hit); a hit angle also gets the touched side selected. */
fun hitAngleTest(pt: CGPoint, solneZa: MMSolneZa): MMAngle? = SketchHelper.hitWallAngle(pt, solneZa)

/** The line under pt: the last one hit when lastHitWins, else the first. */
fun hitLineTest(pt: CGPoint, lastHitWins: Boolean, solneZa: MMSolneZa): MMLine? {
    val hits = solneZa.allWallLines.filter { it.hitLineTest(pt) != WallTouchPos.NONE }
    return if (lastHitWins) hits.lastOrNull() else hits.firstOrNull()
}

/** The rectangle under pt: the last one hit when lastHitWins, else the first. */
fun hitRectTest(pt: CGPoint, lastHitWins: Boolean, solneZa: MMSolneZa): MMRectangle? {
    val hits = solneZa.allWallRects.filter { it.hitRectTest(pt) != WallTouchPos.NONE }
    return if (lastHitWins) hits.lastOrNull() else hits.firstOrNull()
}
