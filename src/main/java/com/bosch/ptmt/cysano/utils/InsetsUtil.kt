/*
 * Installs window-inset listeners that pad a view by the system bars, so its content stays clear
 * of the status bar, display cutout and navigation bar. One variant also keeps content clear of
 * the on-screen keyboard. Both keep the view's left and right padding, overwrite top and bottom
 * padding on every inset pass, and return the insets unconsumed so child views still receive them.
 */
package com.bosch.ptmt.cysano.utils

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.jvm.JvmStatic
import kotlin.math.max

object InsetsUtil {

    @JvmStatic
    fun applySystemBarInsets(targetView: View) {
        ViewCompat.setOnApplyWindowInsetsListener(targetView) { view, insets ->
            val barInsetTop = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            val barInsetBottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            var inset = barInsetTop
            val cutout = insets.displayCutout
            if (cutout != null) {
                // The larger of the status bar and the cutout safe area wins. Example: a 24px bar
                // with a 32px notch gives 32px of top padding.
                inset = max(barInsetTop, cutout.safeInsetTop)
            }
            view.setPadding(view.paddingLeft, inset, view.paddingRight, barInsetBottom)
            insets
        }
    }

    @JvmStatic
    fun applyWindowInsets(targetView: View) {
        ViewCompat.setOnApplyWindowInsetsListener(targetView) { view, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val barInsetTop = systemInsets.top
            var inset = barInsetTop
            val cutout = insets.displayCutout
            if (cutout != null) {
                inset = max(barInsetTop, cutout.safeInsetTop)
            }
            val keyboardInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            // While the keyboard shows, its inset replaces the bar inset rather than adding to it.
            // Example: an 800px keyboard over a 48px navigation bar gives 800px of bottom padding,
            // not 848px.
            val barInsetBottom = if (keyboardInsets.bottom > 0) {
                keyboardInsets.bottom
            } else {
                systemInsets.bottom
            }
            view.setPadding(view.paddingLeft, inset, view.paddingRight, barInsetBottom)
            insets
        }
    }
}
