package util

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Snackbar that shows short information texts on a list screen.
 */
class InfoSnackbar(val snackbar: Snackbar) {

    fun show(text: CharSequence) {
        snackbar.setText(text)
        snackbar.show()
    }

    fun dismiss() {
        snackbar.dismiss()
    }

    companion object {
        @JvmStatic
        fun make(view: View): InfoSnackbar = InfoSnackbar(Snackbar.make(view, "", Snackbar.LENGTH_LONG))
    }
}
