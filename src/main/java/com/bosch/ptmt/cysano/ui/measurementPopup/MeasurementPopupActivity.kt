/*
 * Hosts the measurement-popup settings screen: it inflates the layout, applies system-bar insets
 * and initializes the view model. It then hands the view model to a Compose screen, which renders
 * its state and sends taps back to it.
 */
package com.bosch.ptmt.cysano.ui.measurementPopup

import android.content.Context
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.databinding.ActivityMeasurementPopupBinding
import com.bosch.ptmt.cysano.ui.base.BaseActivity
import com.bosch.ptmt.cysano.ui.measurementPopup.compose.ComposeMeasurementPopupScreen
import com.bosch.ptmt.cysano.utils.InsetsUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KClass

@AndroidEntryPoint
class MeasurementPopupActivity(private val layoutId: Int = R.layout.activity_measurement_popup) :
    Hilt_MeasurementPopupActivity<ActivityMeasurementPopupBinding, MeasurementPopupViewModel, MeasurementPopupDataUiItem>() {

    override fun getLayoutId(): Int = layoutId

    override fun attachBaseContext(newBase: Context) {
        // Wraps the incoming context with the app's locale before the base attaches it, so
        // resources resolve in the selected language.
        super.attachBaseContext(Measr.localeManager.setLocale(newBase))
    }

    override fun initViews() {
        val root = binding.root
        InsetsUtil.applySystemBarInsets(root)

        val viewModel = viewModel
        // init runs before setContent, so the first composition already sees the loaded preference
        // values.
        viewModel.init()

        binding.composeView.setContent {
            ComposeMeasurementPopupScreen(viewModel = viewModel)
        }
    }

    override fun provideVMClass(): KClass<MeasurementPopupViewModel> = MeasurementPopupViewModel::class
}
