/*
 * Opens the subscription overview with no extras. Unlike ToSubscriptionActivity, it leaves
 * is_change_license_amount absent for the receiving screen.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionActivity

object ToSubscriptionScreenFromMeasurementGroups : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent(activity, SubscriptionActivity::class.java)
        activity.startActivity(intent)
    }
}
