package app.ui

import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import app.consent.UsageStatisticsFragment
import app.util.SessionPrefs

/** Two checked-change listeners, selected by [type]. */
class PhotosStatsCheckListener(val fragment: Fragment, val type: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Type 0 needs a ExportSettingsFragment2 host and any other type a UsageStatisticsFragment; the
        // wrong host throws at the cast.
        if (type == 0) with(fragment as ExportSettingsFragment2) {
            trackSetting("Include Photos", isChecked)
            updateModel(PhotosIncludedSetter(isChecked))
        } else with(fragment as UsageStatisticsFragment) {
            binding.cbBoschCheckbox.setState(if (isChecked) 1 else 0)
            SessionPrefs.getInstance()
            val ctx = requireActivity()
            // apply() writes in the background; the checkbox state goes under its key in
            // SESSION_DATA.
            val editor = ctx.getSharedPreferences("SESSION_DATA", 0).edit()
            editor.putBoolean("USAGE_STATISTICS_CHECKBOX_STATUS", isChecked)
            editor.apply()
        }
    }
}
