/*
 * Shows the splash screen and hands every lifecycle step to SplashViewModel, which makes the
 * navigation decisions. initViews applies system-bar insets and starts configuration setup and the
 * offline-subscription check. A back-press callback sets a flag that every later onStart passes
 * on, so the delayed move to the home screen is skipped. onResume reports the current orientation
 * for tracking.
 */
package com.bosch.ptmt.cysano.ui.splash

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Window
import androidx.activity.addCallback
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.databinding.ActivitySplashScreenBinding
import com.bosch.ptmt.cysano.ui.base.BaseActivity
import com.bosch.ptmt.cysano.utils.InsetsUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KClass

@AndroidEntryPoint(BaseActivity::class)
class SplashActivity : Hilt_SplashActivity() {
    /**
     * Set only by the back callback and never reset, so once true it suppresses navigation on
     * every later start of this instance.
     */
    private var mIsBackButtonPressed = false

    override fun getLayoutId(): Int = R.layout.activity_splash_screen

    override fun provideVMClass(): KClass<SplashViewModel> = SplashViewModel::class

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is added, so this comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        val rootLayout = binding.root
        InsetsUtil.applySystemBarInsets(rootLayout)
        viewModel.init()
        viewModel.manageSubscriptionOfflineState()
    }

    override fun initListeners() {
        // The callback records the press, disables itself and then re-dispatches, so the default
        // back handling runs once; if it stayed enabled, onBackPressed would call this callback
        // again.
        onBackPressedDispatcher.addCallback(this) {
            mIsBackButtonPressed = true
            isEnabled = false
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onStart() {
        // Each start schedules a delayed navigation in the view model, which receives the flag's
        // value at this moment.
        viewModel.onStart(mIsBackButtonPressed)
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Any value other than portrait, including an undefined orientation, is reported as
        // "Landscape".
        val orientation =
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                "Portrait"
            } else {
                "Landscape"
            }
        viewModel.trackOnResumeEvent(orientation)
    }
}
