/*
 * Hosts the measurement-group settings screen. The activity wraps its context with the app locale,
 * fits the root layout to the system bar insets, and then asks the view model to build its UI
 * item. When the base class delivers that item to handleResult, the Compose screen is set with
 * both the item and the view model, which also handles the screen's interactions.
 */
package com.bosch.ptmt.cysano.ui.measurementGroup.settings

import androidx.annotation.LayoutRes
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.databinding.ActivityMeasurementGroupsSettingsBinding
import com.bosch.ptmt.cysano.ui.base.BaseActivity
import com.bosch.ptmt.cysano.ui.measurementGroup.settings.compose.ComposeMeasurementGroupSettingsScreen
import com.bosch.ptmt.cysano.utils.InsetsUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KClass
import android.content.Context

@AndroidEntryPoint
class MeasurementGroupSettingsActivity(
    @LayoutRes private val layoutId: Int = R.layout.activity_measurement_groups_settings
) :
    BaseActivity<ActivityMeasurementGroupsSettingsBinding, MeasurementGroupSettingsViewModel, MeasurementGroupSettingsDataUiItem>() {
    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped before super is called, so every resource this activity
        // loads uses the chosen locale.
        super.attachBaseContext(Measr.localeManager.setLocale(newBase))
    }

    override fun initViews() {
        // handled fitting content on insets
        val rootLayout = binding.root
        InsetsUtil.applySystemBarInsets(rootLayout)
        viewModel.init()
    }

    override fun handleResult(result: MeasurementGroupSettingsDataUiItem) {
        // Each result replaces the previous composition with one built from the new item.
        binding.composeView.setContent { ComposeMeasurementGroupSettingsScreen(result, viewModel) }
    }

    override fun provideVMClass(): KClass<MeasurementGroupSettingsViewModel> =
        MeasurementGroupSettingsViewModel::class
}
