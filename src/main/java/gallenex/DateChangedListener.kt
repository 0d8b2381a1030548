/*
 * Writes a date picked in a DatePicker back into the Calendar of the view model's current config
 * data, then hands that Calendar to the activity.
 */
package gallenex

import android.widget.DatePicker
import com.bosch.ptmt.cysano.ui.activity.gallenex.CloudFeaturesConfigActivity

class DateChangedListener(private val activity: CloudFeaturesConfigActivity) :
    DatePicker.OnDateChangedListener {

    override fun onDateChanged(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Update date in view model
        val viewModel = activity.viewModel

        val date = viewModel.configData.value?.date
        // When the config data or its date is null, the picked date is dropped.
        if (date != null) {
            // Mutates the shared Calendar in place, so the current config value changes too.
            date.set(year, monthOfYear, dayOfMonth)
            activity.updateModifiedDate(date)
        }
    }
}
