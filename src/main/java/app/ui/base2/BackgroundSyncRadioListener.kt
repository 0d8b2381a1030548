/*
 * Turns the checked radio button of the background-sync group into a refresh interval and passes
 * it to the sync view model. Each known button id picks one interval: never gives NoRefresh,
 * rarely one hour, occasionally thirty minutes and often fifteen minutes. On every change the view
 * model is fetched again through the owning fragment's createViewModel and cast to
 * CloudSettingsBackgroundSyncViewModel. An id matching none of the four buttons applies nothing.
 */
package app.ui.base2

import android.widget.RadioGroup
import app.refresh.RefreshInterval
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.fragment.settings.cloud.background.CloudSettingsBackgroundSyncViewModel

class BackgroundSyncRadioListener(val fragment: CloudSettingsBackgroundSyncFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val refreshInterval: RefreshInterval

        when(checkedId) {
            R.id.brb_never -> {
                refreshInterval = RefreshInterval.NoRefresh
                // The cast throws ClassCastException if createViewModel returns any other type.
                val viewModel = fragment.createViewModel() as CloudSettingsBackgroundSyncViewModel
                viewModel.applyBackgroundSyncOption(refreshInterval)
            }
            R.id.brb_rarely -> {
                refreshInterval = RefreshInterval.OneHour
                val viewModel = fragment.createViewModel() as CloudSettingsBackgroundSyncViewModel
                viewModel.applyBackgroundSyncOption(refreshInterval)
            }
            R.id.brb_occasionally -> {
                refreshInterval = RefreshInterval.ThirtyMinutes
                val viewModel = fragment.createViewModel() as CloudSettingsBackgroundSyncViewModel
                viewModel.applyBackgroundSyncOption(refreshInterval)
            }
            R.id.brb_often -> {
                refreshInterval = RefreshInterval.FifteenMinutes
                val viewModel = fragment.createViewModel() as CloudSettingsBackgroundSyncViewModel
                viewModel.applyBackgroundSyncOption(refreshInterval)
            }
        }

    }

}
