/*
 * Runs the feature onboarding pager with its seven screens. On init, the "isFromSettingsScreen"
 * extra picks the start button's role and what back does, and the adapter, page listener and dots
 * indicator are attached. Each onResume posts the view model's screens into _modelLiveData as a
 * SuccessResult, and handleResult then loads them into the adapter. onScanStarted moves forward
 * one page and, past the last page, finishes onboarding. The pager position is kept across
 * recreation under "current_position_key".
 */
package com.bosch.ptmt.cysano.ui.featureOnBoarding

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.databinding.OnBoardingBinding
import app.navigation.BaseResult
import app.navigation.SuccessResult
import app.onboarding.OnboardingAdapter
import app.onboarding.OnboardingPageListener
import app.onboarding.OnboardingScreenList
import app.util.AndroidUtils
import app.util.ViewUtils
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar
import com.bosch.ptmt.measrOn.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FeatureOnBoardingActivity : Hilt_FeatureOnBoardingActivity<OnBoardingBinding, FeatureOnBoardingViewModel, BaseResult>() {

    private val adapter by lazy { OnboardingAdapter(this) }

    /**
     * Moves to the next page. For example, from index 3 the pager goes to 4. From the last index,
     * 6, the next index is 7, which is above 6, so onboarding is completed instead.
     */
    override fun onScanStarted() {
        val nextPageIndex = binding.viewPager.currentItem + 1

        if (nextPageIndex > 6) {
            // Clears the featureOnBoarding preference before completing, just as the skip path
            // does.
            viewModel.preferences.featureOnBoarding = false
            viewModel.finishOnboarding(skipped = false)
        } else {
            binding.viewPager.currentItem = nextPageIndex
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_feature_onboarding
    }

    override fun handleResult(result: BaseResult) {
        // Expects an OnboardingScreenList; any other BaseResult would fail this cast.
        with(result as OnboardingScreenList) {
            adapter.screens = this.screens
            adapter.notifyDataSetChanged()
            adapter.viewModel = viewModel
        }
    }

    override fun onInitData() {
        AndroidUtils.setScreenOrientation(this)
        with(binding) {
            viewModel = this@FeatureOnBoardingActivity.viewModel
            // If the extra is absent, the default false treats the launch as a first run.
            val isFromSettingsScreen = intent.getBooleanExtra("isFromSettingsScreen", false)

            // From settings the start button is BACK; otherwise it is DONE and acts as a skip.
            val startButtonType = when (isFromSettingsScreen) {
                true -> MeonNavigationBar.StartButtonType.BACK
                else -> MeonNavigationBar.StartButtonType.DONE
            }

            navigationBar.apply {
                setStartButtonType(startButtonType)
                getStartButton().visibility = View.VISIBLE
                // The skip listener is set only on a first run.
                if (!isFromSettingsScreen) {
                    // skipping the onboarding from the start button
                    getStartButton().setOnClickListener {
                        this@FeatureOnBoardingActivity.viewModel.preferences.featureOnBoarding = false
                        this@FeatureOnBoardingActivity.viewModel.finishOnboarding(skipped = true)
                    }
                }
            }

            viewPager.adapter = adapter
            with(viewPager) {
                // A limit of 6 keeps all seven pages alive next to the visible one.
                offscreenPageLimit = 6
                val pageListener = OnboardingPageListener(this@FeatureOnBoardingActivity)
                registerOnPageChangeCallback(pageListener)
            }
            dotsIndicator.setViewPager2(viewPager)

            // On tablets, the pager and the action button take 0.6 of the width.
            if (AndroidUtils.isTablet(this@FeatureOnBoardingActivity)) {
                ViewUtils.setWidthFraction(binding.viewPager, this@FeatureOnBoardingActivity, 0.6)
                ViewUtils.setWidthFraction(binding.actionButton, this@FeatureOnBoardingActivity, 0.6)
            }
        }

        // Back closes the screen only when it was opened from settings; on a first run it only
        // logs, so the user cannot leave this way.
        onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (intent.getBooleanExtra("isFromSettingsScreen", false)) {
                    finish()
                } else {
                    Log.d("User is not allowed to navigate back", ""
                    )
                }
            }
        })

    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Reads the index written by onSaveInstanceState; Bundle.getInt returns 0 when the key is
        // absent.
        val position = savedInstanceState.getInt("current_position_key")
        binding.viewPager.currentItem = position
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the adapter's list is rebuilt each time. postValue delivers it
        // later on the main thread.
        val screenList = OnboardingScreenList(viewModel.screens)
        viewModel._modelLiveData.postValue(SuccessResult(screenList))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // This key must match the one read in onRestoreInstanceState.
        outState.putInt("current_position_key", binding.viewPager.currentItem)
        super.onSaveInstanceState(outState)
    }

    override fun provideVMClass() = FeatureOnBoardingViewModel::class
}
