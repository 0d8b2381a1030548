package com.bosch.ptmt.cysano.ui.view.wallview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

/**
 * Where and how MeasurementLineHelper draws a measurement: the canvas, the wall's scale, the paint,
 * a context for strings and whether the drawing goes into a PDF export.
 */
data class DrawingDetails(
    val canvas: Canvas,
    val scaleFactor: Float,
    val paint: Paint,
    val context: Context,
    val isPdfExport: Boolean
)
