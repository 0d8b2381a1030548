package alert

import android.app.AlertDialog
import android.content.Context

/**
 * Plain information dialog: a title, a message and one button that closes it.
 */
class InfoDialog(val context: Context) {
    var title: String? = null
    var message: String? = null
    var buttonText: String? = null

    fun show() {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(buttonText) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
