package gallenex

import com.bosch.ptmt.cysano.ui.activity.gallenex.CloudFeaturesConfigActivity
import java.util.Calendar

internal class ConfigStateBinder(private val activity: CloudFeaturesConfigActivity) :
    (AppConfigState?) -> Unit {

	override fun invoke(state: AppConfigState?) {
		if (state != null) {

			// Update dropdown data
			val configDropdown = activity.binding.configTypeDropdown
			CloudFeaturesConfigActivity.setupDropdown(
                configDropdown,
                state.types,
                state.selected,
                true
            )

			// Update checkbox
			activity.binding.autoConfigCheckBox.setChecked(state.isAutoConfig)

			// Update date
			val date: Calendar = state.date
			// Calendar.MONTH is zero-based, which is what DatePicker.updateDate expects.
			activity.binding.modifiedDatePicker.updateDate(
                date.get(Calendar.YEAR),
                date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH)
            )
			// Called directly so the modified date follows the state, not only the user's picks.
			activity.updateModifiedDate(date)

			// Add confirm button click listener
			val confirmButton = activity.binding.confirmButton
			// Set again on every state, replacing the previous listener, so only one confirm
			// listener is attached.
			// Confirming closes the screen; onPause writes the settings back.
			confirmButton.setOnClickListener { activity.finish() }
		}
	}
}
