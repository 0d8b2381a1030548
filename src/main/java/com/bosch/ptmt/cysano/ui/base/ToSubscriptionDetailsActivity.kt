/*
 * A stateless singleton that starts the subscription details screen with no extras or flags. The
 * same instance can be reused for every navigation.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity


object ToSubscriptionDetailsActivity : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.subscription.SubscriptionDetailsActivity")
        activity.startActivity(intent)
    }
}
