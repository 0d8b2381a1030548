/*
 * Converts dp values to whole pixels, optionally scaled up by the user's font scale, and reads
 * dimension resources and the display size. Int overloads forward to the Float ones. Overloads
 * without a context resolve the application context through the app's static accessor, so they
 * throw if called before that context exists. Every dp conversion ends in the DisplayMetrics
 * overload.
 */
package com.bosch.ptmt.cysano.utils

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.Size
import com.bosch.ptmt.cysano.app.Measr
import java.util.Objects
import kotlin.jvm.JvmStatic
import kotlin.math.ceil
import kotlin.math.roundToInt

object Dimensions {

    /** For Kotlin callers that pass the dp value as an argument, the way Java callers do. */
    @JvmName("dpToPxOf")
    fun dpToPx(dp: Int): Int = dp.dpToPx()

    @JvmName("dpToPxOfFloat")
    fun dpToPx(dp: Float): Int = dp.dpToPx()

    @JvmName("dpToPxByFontScaleOf")
    fun dpToPxByFontScale(dp: Int): Int = dp.dpToPxByFontScale()

    @JvmStatic
    fun Int.dpToPx(): Int {
        return toFloat().dpToPx()
    }

    @JvmStatic
    fun Int.dpToPxByFontScale(): Int {
        return toFloat().dpToPxByFontScale()
    }

    @JvmStatic
    fun Int.dpToPx(context: Context): Int {
        return toFloat().dpToPx(context)
    }

    @JvmStatic
    fun Int.dpToPx(resources: Resources): Int {
        return toFloat().dpToPx(resources)
    }

    @JvmStatic
    fun Int.dpToPx(displayMetrics: DisplayMetrics): Int {
        return toFloat().dpToPx(displayMetrics)
    }

    @JvmStatic
    fun Float.dpToPx(): Int {
        return dpToPx(applicationContext)
    }

    @JvmStatic
    fun Float.dpToPxByFontScale(): Int {
        return dpToPxByFontScale(applicationContext)
    }

    @JvmStatic
    fun Float.dpToPx(context: Context): Int {
        return dpToPx(context.resources)
    }

    @JvmStatic
    fun Float.dpToPxByFontScale(context: Context): Int {
        // The dp value is converted to whole pixels first, then scaled and truncated. Example:
        // 10dp at density 2.625 gives 27px, then 27 * 1.3 = 35.1, which becomes 35.
        return ((dpToPx(context.resources) * fortScaleMultiplier)).toInt()
    }

    @JvmStatic
    fun Float.dpToPx(res: Resources): Int {
        return dpToPx(res.displayMetrics)
    }

    @JvmStatic
    fun Float.dpToPx(displayMetrics: DisplayMetrics): Int {
        // ceil rounds any fractional pixel up, so roundToInt only changes the type. Example: 10dp
        // at density 2.625 gives 26.25, which becomes 27.
        return ceil(this * displayMetrics.density).roundToInt()
    }

    @JvmStatic
    fun getPixelSize(id: Int): Int {
        return getPixelSize(id, applicationContext)
    }

    @JvmStatic
    fun getPixelSize(id: Int, context: Context): Int {
        return getPixelSize(id, context.resources)
    }

    @JvmStatic
    fun getPixelSize(id: Int, resources: Resources): Int {
        return resources.getDimensionPixelSize(id)
    }

    @JvmStatic
    fun getDisplayMetricSize(): Size {
        val displayMetrics: DisplayMetrics
        // Tablets use getDisplayMetrics and other devices getDisplayNonRealMetrics. A null from
        // either throws here because of the non-null assertion.
        if (DeviceUtils.isTabletDevice(applicationContext)) {
            displayMetrics = DeviceUtils.getDisplayMetrics(applicationContext)!!
        } else {
            displayMetrics = DeviceUtils.getDisplayNonRealMetrics(applicationContext)!!
        }
        return Size(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }

    @JvmStatic
    fun getDeviceDensity(resources: Resources): Float {
        return resources.displayMetrics.density
    }

    // Font scales below 1.0 are not applied, so sizes never shrink
    private val fortScaleMultiplier: Float
        get() = if (applicationContext.resources.configuration.fontScale < 1.0f) {
            1.0f
        } else {
            applicationContext.resources.configuration.fontScale
        }

    /**
     * This is evaluated on every access. It throws NullPointerException with this message while
     * the app context is still null.
     */
    private val applicationContext: Context
        get() = Objects.requireNonNull(
            Measr.getContext(),
            "Application Context is not available yet!"
        )
}
