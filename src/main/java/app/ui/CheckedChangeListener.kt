package app.ui

import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDelegate
import app.databinding.SettingsPanelBinding
import com.bosch.ptmt.cysano.ui.settings.SettingsMeasureOnLabsFragment
import com.bosch.ptmt.cysano.ui.subscriptionfonfirmation.SubscriptionConfirmationActivity

/**
 * Five checked-change listeners, selected by [type]. Side effects are
 * described per case.
 */
class CheckedChangeListener(val host: Any, val type: Int) :
    CompoundButton.OnCheckedChangeListener {
    /**
     * Single handler for five checked-change listeners. The case index `type`
     * selects which view this listener was attached to.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        // type is fixed at construction. host must be the class this case expects, or the cast
        // throws ClassCastException.
        when (type) {
            0 -> { // switch: "Include Wall View"
                with(host as ExportSettingsFragment2) {
                    trackSetting("Include Wall View", isChecked)
                    updateModel(ExportWallViewsConsumer(isChecked))
                }
            }

            1 -> { // Enable the dependent switch only while checked.
                (host as SettingsPanelBinding).fourthSwitch.isEnabled = isChecked
            }

            2 -> { // Follow system theme
                val viewModel = (host as SettingsMeasureOnLabsFragment).viewModel
                // The setting is saved before the mode is applied, so activities recreated by the
                // mode change already see it.
                viewModel.preferences.nightModeFollowSystem = isChecked
                val mode =
                    if (isChecked) AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM else AppCompatDelegate.MODE_NIGHT_NO
                AppCompatDelegate.setDefaultNightMode(mode)
            }

            3 -> (host as SubscriptionConfirmationActivity).viewModel.loadingState.value = isChecked // Case 3: subscription confirmation toggle.
            else -> {
                // Forward only user-driven toggles.
                val listener = host as CompoundButton.OnCheckedChangeListener?
                if (compoundButton.isPressed && listener != null) {
                    listener.onCheckedChanged(compoundButton, isChecked)
                }
            }
        }
    }
}
