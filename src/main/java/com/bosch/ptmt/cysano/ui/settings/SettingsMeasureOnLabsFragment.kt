/*
 * Holds the labs settings with a panorama toggle and, for logged-in users only, a cloud sync
 * toggle. The panorama flag is stored under "MEASURE_ON_LABS_PANORAMA_FEATURE_ENABLED" in the
 * private "SESSION_DATA" preferences, and its switch is filled from there on each resume. Cloud
 * sync state lives in viewModel.preferences.isBackgroundSyncEnabled, and turning it off cancels
 * WorkManager work. The screen title goes to the shared view model's messageLiveData.
 */
package com.bosch.ptmt.cysano.ui.settings

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.activityViewModels
import androidx.work.WorkManager
import app.settingsui.HiltSettingsMeasureOnLabsFragment
import com.bosch.ciamsdk.R
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.databinding.FragmentSettingsMeasureOnLabsBinding
import dagger.hilt.android.AndroidEntryPoint
import com.bosch.ptmt.cysano.ui.fragment.viewBinding

@AndroidEntryPoint
class SettingsMeasureOnLabsFragment : HiltSettingsMeasureOnLabsFragment(0) {
    val binding by viewBinding(FragmentSettingsMeasureOnLabsBinding::bind)
    private val viewModelDelegate by activityViewModels<SettingsViewModel>()
    val viewModel: SettingsViewModel
        get() = viewModelDelegate

    override fun onResume() {
        super.onResume()
        // The switch shows false when the key has never been written.
        binding.layoutPanorama.isChecked = requireContext()
            .getSharedPreferences("SESSION_DATA", Context.MODE_PRIVATE)
            .getBoolean("MEASURE_ON_LABS_PANORAMA_FEATURE_ENABLED", false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val appTitle = getString(R.string.app_name)
        viewModel
            .messageLiveData.value = Measr.instance.getString(
            com.bosch.ptmt.measrOn.R.string.x_labs,
            appTitle
        )
        // apply() writes asynchronously to the same file and key that onResume reads.
        binding.layoutPanorama.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            requireContext().getSharedPreferences("SESSION_DATA", Context.MODE_PRIVATE).edit()
                .putBoolean("MEASURE_ON_LABS_PANORAMA_FEATURE_ENABLED", isChecked).apply()
        }
        val connectionLiveData = viewModel.connectionLiveData
        // Login state is read once when the view is created and is not observed, so a later login
        // or logout shows only after the view is created again.
        val isLoggedIn = connectionLiveData.isUserLoggedIn()
        binding.txtCloudSync.setVisibility(if (isLoggedIn) View.VISIBLE else View.GONE)
        binding.layoutCloudSync.setVisibility(if (isLoggedIn) View.VISIBLE else View.GONE)
        binding.layoutCloudSyncExplore.setVisibility(if (isLoggedIn) View.VISIBLE else View.GONE)
        if (isLoggedIn) {
            val mWorkManager = WorkManager.getInstance(requireContext())
            // The stored value is set before the listener is attached, so this first assignment
            // does not run the listener.
            binding.layoutCloudSync.isChecked = viewModel.preferences.isBackgroundSyncEnabled

            binding.layoutCloudSync.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                viewModel.preferences.isBackgroundSyncEnabled = isChecked
                if (!isChecked) {
                    // cancelAllWork cancels all of the app's WorkManager work, not just sync;
                    // switching on schedules nothing here.
                    mWorkManager.cancelAllWork()
                }
            }
        }
    }
}
