/*
 * Resolves color and drawable resource ids through ContextCompat against a context fetched
 * statically, so callers need no context. The object repeats both look-ups as static members.
 */
package app.util

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bosch.ptmt.cysano.app.Measr

@ColorInt
fun getColor(@ColorRes resId: Int) = ContextCompat.getColor(Measr.getContext(), resId)

/**
 * The drawable may be null.
 */
fun getDrawable(@DrawableRes resId: Int): Drawable? = ContextCompat.getDrawable(Measr.getContext(), resId)

/**
 * The same look-ups for callers that name them as ResourceUtils.getColor / getDrawable.
 */
object ResourceUtils {
    @JvmStatic
    @ColorInt
    fun getColor(@ColorRes resId: Int): Int = app.util.getColor(resId)

    @JvmStatic
    fun getDrawable(@DrawableRes resId: Int): Drawable? = app.util.getDrawable(resId)
}
