/*
 * Lets the user pick how often cloud sync runs while the app is in use, from seconds up to an
 * hour, and stores the choice through the view model. The base class calls initViews to start
 * loading, handleResult to bind each item the view model emits, and initListeners to wire the
 * radio group. Unlike the background screen, nothing here schedules work; it only persists the
 * interval.
 */
package com.bosch.ptmt.cysano.ui.fragment.settings.cloud.foreground

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.databinding.FragmentSettingsCloudForegroundSyncBinding
import com.bosch.ptmt.cysano.ui.fragment.settings.cloud.TimeUnit

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingsCloudForegroundSyncFragment :
    Hilt_SettingsCloudForegroundSyncFragment<FragmentSettingsCloudForegroundSyncBinding, CloudSettingsForegroundSyncViewModel, CloudSettingsForegroundSyncUiItem>() {

    override fun getLayoutId() = R.layout.fragment_settings_cloud_foreground_sync
    override fun initViews() {
        viewModel.init()
    }

    override fun provideVMClass() = CloudSettingsForegroundSyncViewModel::class

    /**
     * Gives the item to the layout binding and sets the navigation bar title from it, so the
     * screen follows each result the view model emits.
     */
    override fun handleResult(result: CloudSettingsForegroundSyncUiItem) {
        with(binding) {
            item = result
            meonNavigationBar.setTitleText(result.title)
        }
    }

    override fun initListeners() {
        // The listener receives the id of the newly checked button; each id maps to exactly one
        // TimeUnit, and ids outside this list are ignored, so adding a button requires a matching
        // branch here.
        binding.radioGroupSync.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.brb_every_5_sec -> {
                    viewModel.storeSyncIntervalInSharedPrefs(TimeUnit.FiveSeconds)
                }
                R.id.brb_every_15_sec -> {
                    viewModel.storeSyncIntervalInSharedPrefs(TimeUnit.FifteenSeconds)
                }
                R.id.brb_every_30_sec -> {
                    viewModel.storeSyncIntervalInSharedPrefs(TimeUnit.ThirtySeconds)
                }
                R.id.brb_every_1_min -> {
                    viewModel.storeSyncIntervalInSharedPrefs(TimeUnit.OneMinute)
                }
                R.id.brb_every_5_min -> {
                    viewModel.storeSyncIntervalInSharedPrefs(TimeUnit.FiveMinutes)
                }
                R.id.brb_every_10_min -> {
                    viewModel.storeSyncIntervalInSharedPrefs(TimeUnit.TenMinutes)
                }
                R.id.brb_every_30_min -> {
                    viewModel.storeSyncIntervalInSharedPrefs(TimeUnit.ThirtyMinutes)
                }
                R.id.brb_every_60_min -> {
                    viewModel.storeSyncIntervalInSharedPrefs(TimeUnit.SixtyMinutes)
                }
            }
        }
    }
}
