package com.bosch.ptmt.cysano.utils

import android.content.Context
import android.view.View
import androidx.core.view.doOnLayout
import app.util.getRealDisplayMetrics
import kotlin.math.roundToInt

/**
 * Sizes views in pixels or as a fraction of the real display.
 */
object ViewUtils {

    /** Sets the view's layout width and height in pixels. */
    @JvmStatic
    fun updateViewSize(view: View, width: Int, height: Int) {
        val layoutParams = view.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        view.layoutParams = layoutParams
    }

    /** Sets the view's width to the fraction of the real display width (0.5 on 1080 px: 540). */
    @JvmStatic
    fun updateViewWidthSize(view: View, context: Context, fraction: Double) {
        app.util.ViewUtils.setWidthFraction(view, context, fraction)
    }

    /** Sets the view's height to the fraction of the real display height. */
    @JvmStatic
    fun updateViewHeightSize(view: View, context: Context, fraction: Double) {
        val layoutParams = view.layoutParams
        layoutParams.height = (fraction * getRealDisplayMetrics(context).heightPixels).toInt()
        view.layoutParams = layoutParams
    }

    /** Converts dp to whole pixels with the context's display density (100 dp at density 2: 200). */
    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    /** Runs action at once when the view is laid out, otherwise once after its next layout. */
    @JvmStatic
    fun executeWhenLaidOut(view: View, action: Runnable) {
        view.doOnLayout { action.run() }
    }
}
