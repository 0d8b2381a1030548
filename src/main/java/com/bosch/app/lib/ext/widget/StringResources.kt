package com.bosch.app.lib.ext.widget

import android.content.Context
import android.content.res.Resources
import androidx.annotation.StringRes

/**
 * The string of resId, or null when resId is 0 or names no string.
 */
internal fun getStringOrNull(context: Context, @StringRes resId: Int): String? =
    if (resId == 0) {
        null
    } else {
        try {
            context.getString(resId)
        } catch (e: Resources.NotFoundException) {
            null
        }
    }
