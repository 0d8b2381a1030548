/*
 * Colours and drawables of the app's resources, read through the application context (see
 * app/util/ResourceUtils.kt).
 */
package com.bosch.ptmt.cysano.utils

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

object ResourceHelper {

    @JvmStatic
    @ColorInt
    fun getColor(@ColorRes resId: Int): Int = app.util.getColor(resId)

    @JvmStatic
    fun getDrawable(@DrawableRes resId: Int): Drawable? = app.util.getDrawable(resId)
}
