/*
 * Opens the subscription overview with no extras. Unlike ToSubscriptionActivity, it leaves
 * is_change_license_amount absent for the receiving screen.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity


object ToSubscriptionScreenFromMeasurementGroups : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionActivity")
        activity.startActivity(intent)
    }
}
