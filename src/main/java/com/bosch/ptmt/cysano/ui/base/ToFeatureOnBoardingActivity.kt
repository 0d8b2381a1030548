/*
 * Starts FeatureOnBoardingActivity over the caller. It is a class rather than an object, so each
 * use needs a new instance.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity


class ToFeatureOnBoardingActivity : Navigate {

    override fun goTo(activity: AppCompatActivity) {
        activity.startActivity(Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.featureOnBoarding.FeatureOnBoardingActivity"))
    }

}
