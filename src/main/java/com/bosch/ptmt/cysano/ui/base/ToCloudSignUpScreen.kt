/*
 * Starts CloudSignupActivity and passes whether the user registered outside of MEON as a boolean
 * extra, which defaults to false.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity


data class ToCloudSignUpScreen(private val isRegisteredOutsideOfMEON: Boolean = false) : Navigate {

    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.registration.CloudSignupActivity")
        // This key string must match the one CloudSignupActivity reads.
        intent.putExtra("IS_REGISTERED_OUTSIDE_OF_MEON", isRegisteredOutsideOfMEON)
        activity.startActivity(intent)
    }
}
