package app.ui

import android.widget.CompoundButton
import app.tracking.AnalyticsEvent
import app.tracking.TrackingHelper
import app.util.SessionPrefs
import com.bosch.ptmt.cysano.ui.settings.SettingsActivity
import com.bosch.ptmt.cysano.ui.settings.SettingsDevToggleFragment

/**
 * Four checked-change listeners, selected by [type]. Side effects are
 * described per case.
 */
class SettingsCheckedChangeListener(val host: Any, val type: Int) :
    CompoundButton.OnCheckedChangeListener {
    /**
     * Single handler for four checked-change listeners. The case index `type`
     * selects which view this listener was attached to.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        // host must be the class that matches type, or the cast throws ClassCastException.
        when (type) {
            0 -> { // switch: "Include Measurement List"
                with(host as ExportSettingsFragment2) {
                    trackSetting("Include Measurement List", isChecked)
                    updateModel(MeasurementListIncludedSetter(isChecked))
                }
            }

            1 -> { // EULA agree checkbox: persist + drive agree button enabled state + checkbox state.
                with(host as UserConsentFragment) {
                    // While context is null nothing runs: no preference is written, and the
                    // button and checkbox stay as they are.
                    if (context != null) {
                        SessionPrefs.getInstance()
                        val ctx = requireActivity()
                        val editor = ctx.getSharedPreferences("SESSION_DATA", 0).edit()
                        editor.putBoolean("EULA_CHECKBOX_STATUS", isChecked)
                        editor.apply()
                        // The agree button follows isChecked, and the checkbox state mirrors it as
                        // 1 or 0.
                        updateAgreeButton(isChecked, false)
                        binding.checkBoxTermsConditions.setState(if (isChecked) 1 else 0)
                    }
                }
            }

            2 -> { // switch: "Show safety warning"
                val activity = host as SettingsActivity
                SessionPrefs.getInstance()
                SessionPrefs.setShowLrfWarning(activity, isChecked)
                // The change is tracked as enabled or disabled on the app settings screen event.
                TrackingHelper.track(
                    "Screen - App Settings",
                    AnalyticsEvent("Show safety warning", if (isChecked) "enabled" else "disabled", 0).data,
                )
            }

            else -> (host as SettingsDevToggleFragment).viewModel.preferences.ciamIdTracking = isChecked // switch: CIAM id tracking on the dev toggle settings screen
        }
    }
}
