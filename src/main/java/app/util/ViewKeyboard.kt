package app.util

import android.view.View

/**
 * Hides the soft keyboard opened for this view's window.
 */
fun View.hideKeyboard() = WallMeasurementUtils.hideKeyboard(this)
