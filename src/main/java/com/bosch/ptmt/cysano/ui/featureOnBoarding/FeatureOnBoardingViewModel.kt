/*
 * Supplies the onboarding content and its actions. It holds seven screens: the first and last show
 * images, and the five between show videos from raw resources. next() raises OkDialogState for the
 * navigator. finishOnboarding records a skip or a completion and then opens the canvas list as a
 * first visit. openHelpForStep turns a page step into the argument of an OnboardingVideoAction.
 */
package com.bosch.ptmt.cysano.ui.featureOnBoarding

import android.net.Uri
import androidx.annotation.RawRes
import app.analytics.AnalyticsTracker
import app.navigation.CanvasListNavigation
import app.navigation.OnboardingVideoAction
import app.onboarding.OnboardingNavigator
import app.onboarding.OnboardingScreen
import app.tracking.AnalyticsEvent
import app.tracking.TrackingHelper
import app.ui.dialog.OkDialogState
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.measrOn.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FeatureOnBoardingViewModel @Inject constructor(
    val preferences: AppSharedPreference
) : BaseViewModel(), OnboardingNavigator {

    /**
     * The order of this list sets the pager indexes 0 to 6. The activity's "greater than 6" check
     * depends on there being exactly seven entries.
     */
    val screens = buildList<OnboardingScreen> {
        add(
            OnboardingScreen(
                titleResId = R.string.welcomeToX,
                descriptionResId = R.string.onboarding_changeTheWay,
                imageResId = R.drawable.onboarding_first_screen
            )
        )

        add(
            OnboardingScreen(
                titleResId = R.string.onboarding_connectYourTool,
                descriptionResId = R.string.onboarding_locateTheBluetooth,
                videoUri = getRawResourceUri(R.raw.onboarding_connect)
            )
        )

        add(
            OnboardingScreen(
                titleResId = R.string.onboarding_organiseYourPorjects,
                descriptionResId = R.string.onboarding_setUpProjects,
                videoUri = getRawResourceUri(R.raw.onboarding_organize)
            )
        )

        add(
            OnboardingScreen(
                titleResId = R.string.onboarding_sketchRoomsWith,
                descriptionResId = R.string.onboarding_startBySketching,
                videoUri = getRawResourceUri(R.raw.onboarding_sketch)
            )
        )

        add(
            OnboardingScreen(
                titleResId = R.string.onboarding_seamlessTransferOf,
                descriptionResId = R.string.onboarding_onceYourLaser,
                videoUri = getRawResourceUri(R.raw.onboarding_measure)
            )
        )

        add(
            OnboardingScreen(
                titleResId = R.string.onboarding_exportYourData,
                descriptionResId = R.string.onboarding_whenYourSite,
                videoUri = getRawResourceUri(R.raw.onboarding_export)
            )
        )

        add(
            OnboardingScreen(
                titleResId = R.string.onboarding_getStartedWith,
                descriptionResId = R.string.onboarding_congratulationsNowYou,
                imageResId = R.drawable.onboarding_last_screen
            )
        )
    }

    companion object {
        /**
         * Builds an android.resource URI from a fixed package name, with the numeric resource id
         * as its path.
         */
        fun getRawResourceUri(@RawRes resourceId: Int) = Uri.parse("android.resource://com.bosch.ptmt.measrOn/$resourceId")
    }

    /**
     * Uses the value setter rather than postValue, so it must be called on the main thread.
     */
    override fun next() {
        _userRequestLiveData.value = OkDialogState
    }

    /**
     * Each branch sends one TrackingHelper event ("Skip" or "Completed") and one AnalyticsTracker
     * event. Both branches then navigate to CanvasListNavigation with firstTime set to true.
     */
    fun finishOnboarding(skipped: Boolean) {
        if (skipped) {
            TrackingHelper.track("Onboarding", AnalyticsEvent("Skip", "", 0).data)
            AnalyticsTracker.trackEvent("5jvgih")
        } else {
            TrackingHelper.track("Onboarding", AnalyticsEvent("Completed", "", 0).data)
            AnalyticsTracker.trackEvent("mirnbo")
        }
        goTo(CanvasListNavigation(firstTime = true))
    }

    /**
     * Opens the help video at the part for the page the user tapped.
     */
    fun watchVideo(step: Int) = openHelpForStep(step)

    /**
     * Steps 1 to 5 each pass a different "t=" argument; every other step falls to the else branch.
     */
    fun openHelpForStep(step: Int) {
        when (step) {
            1 -> goTo(OnboardingVideoAction("t=39"))
            2 -> goTo(OnboardingVideoAction("t=185"))
            3 -> goTo(OnboardingVideoAction("t=277"))
            4 -> goTo(OnboardingVideoAction("t=358"))
            5 -> goTo(OnboardingVideoAction("t=763"))
            else -> goTo(OnboardingVideoAction(""))
        }
    }
}
