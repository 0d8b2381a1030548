package util

import android.graphics.Paint
import app.util.withPaint as withSavedPaint

/** Runs action with this paint changed as given, then restores the paint's previous settings. */
fun Paint.withPaint(
    color: Int? = null, strokeWidth: Float? = null, style: Paint.Style? = null, strokeCap: Paint.Cap? = null,
    action: (Paint) -> Unit
) = withSavedPaint(color, strokeWidth, style, strokeCap) { action(this) }
