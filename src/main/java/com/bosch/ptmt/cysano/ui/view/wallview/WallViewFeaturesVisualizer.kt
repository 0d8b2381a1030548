package com.bosch.ptmt.cysano.ui.view.wallview

import android.content.Context
import android.graphics.Bitmap
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.ui.view.BasicWallView

/**
 * A wall view with the features of the exported wall side view: the openings and objects can be
 * left out, windows can carry an icon and objects their number in the export's numbered list.
 * Lengths in wall units become drawing units with [cg].
 */
abstract class WallViewFeaturesVisualizer(context: Context) : BasicWallView(context, null) {

    @JvmField
    var useWindowIcon = false

    @JvmField
    var pdfNumeratedUniversalWallObjects: List<WallObject> = emptyList()

    @JvmField
    var isOpeningsIncluded = true

    @JvmField
    var isObjectsIncluded = true

    val isWallHeightMeasured: Boolean
        get() = hasMeasuredHeight

    /** An estimated length is shown as a suggestion. */
    val isWallLengthSuggested: Boolean
        get() = wallModel != null && wallModel!!.estimatedLength > 0

    /** A length in wall units in drawing units at the current scale. */
    fun cg(value: Float): Float = value * scaleFactor

    /** Drops the current fit, so the next draw measures and scales everything again. */
    fun invalidateCalculations() {
        resetScale()
    }

    /** Lays the view out at the bitmap's size and draws it into the bitmap. */
    fun drawInto(bitmap: Bitmap) {
        renderToBitmap(bitmap)
    }
}
