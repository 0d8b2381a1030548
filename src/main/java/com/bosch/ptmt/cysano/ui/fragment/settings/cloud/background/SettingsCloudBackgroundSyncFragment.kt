/*
 * Shows the background cloud-sync setting as a radio group and turns the user's choice into a
 * stored interval through the view model. The base class drives the screen: initViews starts the
 * load, handleResult binds each item the view model emits, and initListeners stores a new interval
 * whenever a button is checked. manageWorkManager reads the stored minutes back and either cancels
 * the periodic sync worker or replaces it with one on the new period.
 */
package com.bosch.ptmt.cysano.ui.fragment.settings.cloud.background

import androidx.work.WorkManager

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.periodic.PeriodicCloudSyncWorker
import com.bosch.ptmt.cysano.databinding.FragmentSettingsCloudBackgroundSyncBinding
import com.bosch.ptmt.cysano.ui.fragment.settings.cloud.TimeUnit
import com.bosch.ptmt.cysano.utils.Logger

import dagger.hilt.android.AndroidEntryPoint

import java.time.Duration

@AndroidEntryPoint
class SettingsCloudBackgroundSyncFragment :
    Hilt_SettingsCloudBackgroundSyncFragment<FragmentSettingsCloudBackgroundSyncBinding, CloudSettingsBackgroundSyncViewModel, CloudSettingsBackgroundSyncUiItem>() {

    override fun getLayoutId() = R.layout.fragment_settings_cloud_background_sync
    /**
     * Starts the view model's load; its result reaches the screen later through handleResult, not
     * here.
     */
    override fun initViews() {
        viewModel.init()
    }

    override fun provideVMClass() = CloudSettingsBackgroundSyncViewModel::class

    /**
     * Hands the whole item to the layout binding and copies its title onto the navigation bar.
     */
    override fun handleResult(result: CloudSettingsBackgroundSyncUiItem) {
        with(binding) {
            item = result
            meonNavigationBar.setTitleText(result.title)
        }
    }

    override fun initListeners() {
        // Each button maps to one interval, and unlisted ids are ignored, so a new button needs
        // its own branch or its choice is never stored. Storing only updates preferences; the
        // worker changes only when manageWorkManager runs.
        binding.radioGroupSync.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.brb_never -> {
                    viewModel.storeSyncIntervalInSharedPrefs(TimeUnit.Never)
                }
                R.id.brb_occasionally -> {
                    viewModel.storeSyncIntervalInSharedPrefs(TimeUnit.ThirtyMinutes)
                }
                R.id.brb_often -> {
                    viewModel.storeSyncIntervalInSharedPrefs(TimeUnit.FifteenMinutes)
                }
                R.id.brb_rarely -> {
                    viewModel.storeSyncIntervalInSharedPrefs(TimeUnit.SixtyMinutes)
                }
            }
        }
    }

    fun manageWorkManager() {
        val workManager = WorkManager.getInstance(requireContext())
        // The preference is read as a count of minutes, so a stored 60 becomes a one-hour period.
        val interval = Duration.ofMinutes(viewModel.prefs.backgroundSyncInterval)

        // Zero is the off case: any existing periodic worker is cancelled and nothing new is
        // scheduled.
        if (interval.isZero) {
            Logger.i("Never do background sync!")
            PeriodicCloudSyncWorker.cancel(workManager)
        } else {
            Logger.i("Reschedule work manager!")
            // Cancelling before scheduling means the new period replaces whatever was scheduled
            // before.
            PeriodicCloudSyncWorker.cancel(workManager)
            PeriodicCloudSyncWorker.schedule(
                workManager,
                duration = interval
            )
        }
    }
}
