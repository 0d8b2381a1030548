package com.bosch.ptmt.cysano.ui.featureOnBoarding

/**
 * What the onboarding screen's action button calls through the activity_feature_onboarding binding.
 */
interface FeatureOnBoardingInteraction {
    fun next()
}
