package com.bosch.ptmt.cysano.ui.view

import android.graphics.Paint
import android.view.View
import app.util.ViewInvalidatingProperty
import app.util.withPaint as withSavedPaint

/*
 * Helpers of the plan views (FloorPlanView and its indicators): properties that redraw the view
 * when set, and drawing with a paint whose settings are restored afterwards.
 */

/** A property that redraws the view on every change and passes the new value to onChange. */
fun <T> View.bindView(initialValue: T, onChange: ((T) -> Unit)?) =
    ViewInvalidatingProperty(this, initialValue, onChange)

/** Runs block with this paint changed as given, then restores the paint's previous settings. */
fun Paint.withPaint(
    color: Int? = null, width: Float? = null, style: Paint.Style? = null, cap: Paint.Cap? = null,
    block: Paint.() -> Unit
) = withSavedPaint(color, width, style, cap, block)

/** Runs action with paint changed as given, then restores the paint's previous settings. */
@JvmName("withPaintOn")
fun withPaint(
    paint: Paint, color: Int? = null, strokeWidth: Float? = null, style: Paint.Style? = null,
    strokeCap: Paint.Cap? = null, action: (Paint) -> Unit
) = paint.withSavedPaint(color, strokeWidth, style, strokeCap) { action(this) }
