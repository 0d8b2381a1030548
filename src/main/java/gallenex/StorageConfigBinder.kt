package gallenex

import android.widget.SeekBar
import com.bosch.app.lib.widget.CheckedChangeHandler
import com.bosch.ptmt.cysano.ui.activity.gallenex.CloudFeaturesConfigActivity

internal class StorageConfigBinder(private val activity: CloudFeaturesConfigActivity) :
    (StorageConfigState?) -> Unit {

	override fun invoke(state: StorageConfigState?) {
		if (state != null) {

			// Update seek bar
			val seekBar: SeekBar = activity.binding.storageSlider

			// Initialize seek bar with consumer responsible for changing
			// usage text accordingly
			val updater = StorageUsageTextUpdater(activity)
			seekBar.setMin(0)
			// Max is set before progress because SeekBar clamps progress to its current range.
			seekBar.setMax(state.max)

			// Set enabled according to state
			val enabled = state.isEnabled
			seekBar.setEnabled(enabled)
			// Attached before setProgress so that a changed progress reaches the usage text.
			seekBar.setOnSeekBarChangeListener(StorageSeekBarListener(updater))

			// Now set progress
			activity.binding.storageSlider.setProgress(state.progress)

			// Update checkbox
			activity.binding.storageOverrideCheckBox.setChecked(enabled)
			// The seek bar's enabled state and this checkbox both follow isEnabled.
			activity.binding.storageOverrideCheckBox.setOnCheckedChangeListener(
                CheckedChangeHandler(
                    activity,
                    1
                )
            )
		}
	}
}
