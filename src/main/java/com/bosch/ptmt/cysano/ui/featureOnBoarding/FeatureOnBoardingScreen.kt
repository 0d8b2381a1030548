package com.bosch.ptmt.cysano.ui.featureOnBoarding

import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One page of the feature onboarding as FeatureOnBoardingAdapter shows it: title and description
 * strings, and either a still image or a video.
 */
data class FeatureOnBoardingScreen(
    @StringRes val title: Int,
    @StringRes val description: Int,
    val videoUrl: Uri? = null,
    @DrawableRes val imageRes: Int? = null
)
