/*
 * Finds the Activity behind a fragment's or view's context, looking through at most one
 * ContextWrapper layer, and returns it cast to the caller's chosen type.
 */
package com.bosch.ptmt.cysano.utils

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.Fragment
import kotlin.jvm.JvmStatic

object HiltUtils {
    // Unwraps one ContextWrapper level to reach the hosting activity
    @JvmStatic
    fun <T : Activity?> Fragment.getParentActivity(): T? {
        val baseContext = (context as? ContextWrapper)?.baseContext ?: context
        // The cast is unchecked, so asking for the wrong Activity subtype fails only where the
        // result is used. A null context or deeper wrapping gives null.
        return if (baseContext is Activity) baseContext as T else null
    }

    @JvmStatic
    fun <T : Activity?> View.getParentActivity(): T? {
        val baseContext = (this.context as? ContextWrapper)?.baseContext ?: this.context
        return if (baseContext is Activity) baseContext as T else null
    }
}
