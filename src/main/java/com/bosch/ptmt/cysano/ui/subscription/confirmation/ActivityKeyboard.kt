/*
 * Hides the soft keyboard of the activity's window; with clearFocus the focused view also gives up
 * its focus, so the keyboard does not come back when the window regains focus.
 */
package com.bosch.ptmt.cysano.ui.subscription.confirmation

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

fun Activity.hideSoftKeyboard(clearFocus: Boolean) {
    val view = currentFocus ?: window.decorView
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    if (clearFocus) {
        currentFocus?.clearFocus()
    }
}
