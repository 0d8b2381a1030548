/*
 * Shows and hides the soft keyboard for a view or a whole activity.
 */
package com.bosch.ptmt.cysano.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyBoardUtils {

    /** Hides the keyboard opened for the view's window; a null view is ignored. */
    @JvmStatic
    fun hideKeyboard(view: View?) {
        view ?: return
        view.context.getInputMethodManager().hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Focuses the field and opens the keyboard for it; a null field is ignored. */
    @JvmStatic
    fun showSoftKeyboard(context: Context?, editText: EditText?) {
        if (context == null || editText == null) return
        editText.requestFocus()
        context.getInputMethodManager().showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Hides the keyboard for whichever view of the activity has the focus. */
    @JvmStatic
    fun closeSoftKeyboard(activity: Activity?) {
        activity ?: return
        val view = activity.currentFocus ?: activity.window.decorView
        activity.getInputMethodManager().hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Opens the keyboard when the activity's window gets the focus, e.g. for a dialog's field. */
    @JvmStatic
    fun forceShowSoftKeyboard(activity: Activity?) {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }
}
