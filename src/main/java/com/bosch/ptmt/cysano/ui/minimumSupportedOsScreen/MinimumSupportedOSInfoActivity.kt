/*
 * Shows a screen asking the user to update the device OS, with content built by
 * MinimumSupportedOSInfoViewModel. initViews sets insets, asks the view model to build its item
 * and logs a page view with Tealium. Each item passed to handleResult redraws the Compose screen.
 * Locale is applied before anything else by wrapping the base context.
 */
package com.bosch.ptmt.cysano.ui.minimumSupportedOsScreen

import android.content.Context
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.databinding.ActivityMinimumSupportedOsInfoBinding
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.base.BaseActivity
import com.bosch.ptmt.cysano.ui.minimumSupportedOsScreen.compose.ComposeMinimumSupportedOsScreen
import com.bosch.ptmt.cysano.utils.InsetsUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KClass

@AndroidEntryPoint
class MinimumSupportedOSInfoActivity : Hilt_MinimumSupportedOSInfoActivity<ActivityMinimumSupportedOsInfoBinding, MinimumSupportedOSInfoViewModel, MinimumSupportedOSInfoDataUiItem>() {

    override fun attachBaseContext(newBase: Context) {
        // Apply the app's selected locale to the base context.
        super.attachBaseContext(Measr.localeManager.setLocale(newBase))
    }

    override fun initViews() {
        InsetsUtil.applySystemBarInsets(binding.root)
        // This builds the view model's lateinit item, which its onResume reads, so it must run
        // before the view model resumes.
        viewModel.init()
        TealiumHelper.trackView("OS update screen Android 12")
    }

    /**
     * Each result replaces the whole composable content, so the toolbar data posted later redraws
     * the screen, with the view model still handling taps.
     */
    override fun handleResult(result: MinimumSupportedOSInfoDataUiItem) {
        binding.composeView.setContent {
            ComposeMinimumSupportedOsScreen(result, viewModel)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_minimum_supported_os_info
    }

    override fun provideVMClass(): KClass<MinimumSupportedOSInfoViewModel> {
        return MinimumSupportedOSInfoViewModel::class
    }

}
