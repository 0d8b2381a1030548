/*
 * Turns radio button selections on the foreground sync screen into RefreshInterval choices, which
 * it applies through the fragment's view model. Each known button id maps to exactly one interval,
 * from five seconds to one hour, and unknown ids are ignored.
 */
package app.settings2

import android.widget.RadioGroup
import app.refresh.RefreshInterval
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.fragment.settings.cloud.foreground.CloudSettingsForegroundSyncViewModel

/**
 * Holds the fragment rather than the view model, so the view model is looked up again on each
 * selection.
 */
class SyncIntervalListener(
    private val fragment: CloudSettingsForegroundSyncFragment
) : RadioGroup.OnCheckedChangeListener {

    /**
     * Called by the RadioGroup whenever the checked button changes; the radioGroup argument is
     * unused. A cleared selection arrives as -1 and falls into the else branch, so the interval
     * stays as it was.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            // Each branch casts the fragment's view model to CloudSettingsForegroundSyncViewModel
            // before applying an interval; for example, checking brb_every_5_sec applies
            // RefreshInterval.FiveSeconds.
            R.id.brb_every_5_sec -> (fragment.getViewModel()
                    as CloudSettingsForegroundSyncViewModel).applyForegroundSyncOption(
                RefreshInterval.FiveSeconds
            )

            R.id.brb_every_15_sec -> (fragment.getViewModel()
                    as CloudSettingsForegroundSyncViewModel).applyForegroundSyncOption(
                RefreshInterval.FifteenSeconds
            )

            R.id.brb_every_30_sec -> (fragment.getViewModel()
                    as CloudSettingsForegroundSyncViewModel).applyForegroundSyncOption(
                RefreshInterval.ThirtySeconds
            )

            R.id.brb_every_1_min -> (fragment.getViewModel()
                    as CloudSettingsForegroundSyncViewModel).applyForegroundSyncOption(
                RefreshInterval.OneMinute
            )

            R.id.brb_every_5_min -> (fragment.getViewModel()
                    as CloudSettingsForegroundSyncViewModel).applyForegroundSyncOption(
                RefreshInterval.FiveMinutes
            )

            R.id.brb_every_10_min -> (fragment.getViewModel()
                    as CloudSettingsForegroundSyncViewModel).applyForegroundSyncOption(
                RefreshInterval.TenMinutes
            )

            R.id.brb_every_30_min -> (fragment.getViewModel()
                    as CloudSettingsForegroundSyncViewModel).applyForegroundSyncOption(
                RefreshInterval.ThirtyMinutes
            )

            R.id.brb_every_60_min -> (fragment.getViewModel()
                    as CloudSettingsForegroundSyncViewModel).applyForegroundSyncOption(
                RefreshInterval.OneHour
            )

            else -> {}
        }
    }
}
