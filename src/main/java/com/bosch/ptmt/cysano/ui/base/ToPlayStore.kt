/*
 * Opens the store's subscription management page in whichever app handles a view intent for that
 * address. It records a "Manage Subscription" analytics view first, and both transition overrides
 * just defer to the Navigate defaults.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.cysano.data.repository.user.UserRepository
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.utils.Logger

class ToPlayStore(private val userRepository: UserRepository) :
    Navigate {
    override fun applyBottomUpTransition(activity: AppCompatActivity) {
        return super.applyBottomUpTransition(activity)
    }

    override fun applyRightToLeftTransition(activity: AppCompatActivity) {
        return super.applyRightToLeftTransition(activity)
    }

    override fun goTo(activity: AppCompatActivity) {
        // The view is tracked before the launch, so it is recorded even when no app can open the
        // page. In that case the ActivityNotFoundException is logged and swallowed, so the caller
        // carries on.
        try {
            TealiumHelper.trackView("Manage Subscription")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/account/subscriptions")
            activity.startActivity(intent)
        } catch (activityNotFoundException: ActivityNotFoundException) {
            Logger.e("ActivityNotFoundException", activityNotFoundException)
        }
    }
}
