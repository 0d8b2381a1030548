/*
 * How many shapes of each kind the photo-markup test data puts on a photo, for a photo of its own
 * and for a photo attached to a room.
 */
package com.bosch.ptmt.cysano.testdata.objectsonsketch.photomarkup

data class TestSolneZaObjectCount(
    val arrowCount: Int,
    val rectangleCount: Int,
    val angleCount: Int,
    val textCount: Int,
    val attachedArrowsCount: Int,
    val attachedRectangleCount: Int,
    val attachedAngleCount: Int,
    val attachedTextCount: Int
)
