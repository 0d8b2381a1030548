/*
 * Opens the user account screen with clear-top and single-top flags, so an existing account
 * instance is reused instead of stacked. When coming from subscription, home is brought forward
 * first.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity


class ToUserAccountActivity(private val doesComeFromSubscriptionScreen: Boolean = false) : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        if (doesComeFromSubscriptionScreen){
            val intentToGoHome = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.home.HomeActivity")
            val intentToGoToAccount = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity")

            intentToGoHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intentToGoToAccount.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // Home starts before account so that clear-top removes the screens above an existing
            // home. Account then sits directly on home, and Back from account returns there.
            activity.startActivity(intentToGoHome)
            activity.startActivity(intentToGoToAccount)
        }
        else {
            val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity")
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            activity.startActivity(intent)
        }
    }
}
