/*
 * Where the photo-markup test data places a shape: its start (init) and end points, in photo
 * coordinates. The defaults describe the first arrow, a horizontal line near the top left.
 */
package com.bosch.ptmt.cysano.testdata.objectsonsketch.photomarkup.model

data class TestInitialPhotoMarkupObjectsPosition(
    val initX: Float = 200F,
    val initY: Float = 500F,
    val endX: Float = 500F,
    val endY: Float = 500F
)
