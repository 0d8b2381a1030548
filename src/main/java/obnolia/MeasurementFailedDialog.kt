/*
 * Shows a non-cancelable alert saying a measurement failed, with an OK button, a close image and a
 * checkbox whose state is saved to shared preferences. The dialog lives in the shared
 * SortingPopups.sortDialog slot, so it is only built when that slot is empty or its dialog is
 * hidden. When onConfirm runs, it saves the flag and clears the slot after dismissing. A local
 * flag, seeded from SessionPrefs, is updated through the callback's onChecked and written out in
 * onConfirm. The button, close image and checkbox listeners all receive that same callback.
 */
package obnolia

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bosch.app.lib.widget.DispatchClickListener
import com.bosch.ciamsdk.activities.ClickHandler
import com.bosch.ptmt.measrOn.R
import app.callback.CheckedCallback
import app.util.SessionPrefs
import app.util.SortingPopups
import app.ui2.CheckedChangeListener

class MeasurementFailedDialog(private val context: Activity) {
    fun showMeasurementFailedDialog() {
        // The callback below captures and changes this flag, so the value saved on confirm is the
        // last one the checkbox reported.
        var isCheckBoxChecked: Boolean = SessionPrefs.isMeasurementFailedDialogChecked(context)

        val title = context.getString(R.string.popup_measurementFailed) + "!"
        val acceptText = context.getString(R.string.got_it) + "!"

        val checkedCallback: CheckedCallback = object : CheckedCallback {
            override fun onChecked(checked: Boolean) {
                isCheckBoxChecked = checked
            }


            override fun onConfirm(dialog: AlertDialog) {
                // Remember the checkbox state for the next time the dialog could be shown
                val editor = context.getSharedPreferences("SESSION_DATA", Context.MODE_PRIVATE).edit()
                editor.putBoolean("measurement_failed_dialog_checkbox_status", isCheckBoxChecked)
                editor.apply()
                // Only a dialog that is still showing is dismissed, and the slot is then set to
                // null so the next call can build a fresh dialog.
                if (SortingPopups.sortDialog != null && SortingPopups.sortDialog.isShowing) {
                    SortingPopups.sortDialog.dismiss()
                    SortingPopups.sortDialog.cancel()
                    SortingPopups.sortDialog = null
                }
            }

        }

        if (SortingPopups.sortDialog == null || !SortingPopups.sortDialog.isShowing) {
            val builder = AlertDialog.Builder(context)
            val inflater = context.layoutInflater
            val view: View = inflater.inflate(R.layout.dialog_measurement_failed, null)

            val txtSubTitle = view.findViewById<TextView>(R.id.txt_sub_title)
            txtSubTitle.text = title
            builder.setView(view)
            builder.create()
            SortingPopups.sortDialog = builder.create()
            // Because the dialog is non-cancelable, a back press or a touch outside it doesn't
            // close it.
            SortingPopups.sortDialog.setCancelable(false)
            SortingPopups.sortDialog.show()

            val buttonOk = view.findViewById<Button>(R.id.button_ok)
            buttonOk.text = acceptText

            buttonOk.setOnClickListener(DispatchClickListener(checkedCallback, 23))

            val checkbox_show_dialog = view.findViewById<CheckBox>(R.id.checkbox_show_dialog)
            checkbox_show_dialog.isChecked = SessionPrefs.isMeasurementFailedDialogChecked(context)
            checkbox_show_dialog.setOnCheckedChangeListener(CheckedChangeListener(checkbox_show_dialog, checkedCallback, 1))

            val imageViewClose = view.findViewById<ImageView>(R.id.close)
            imageViewClose.setOnClickListener(ClickHandler(checkedCallback, 17))
        }
    }

}
