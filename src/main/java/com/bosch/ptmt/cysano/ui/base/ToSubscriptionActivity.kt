/*
 * Opens the subscription overview screen and passes one boolean extra saying whether the license
 * amount is being changed. The extra is false unless the caller sets it.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity


class ToSubscriptionActivity(private val isChangeLicenseAmount: Boolean = false) : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionActivity")
        // The receiving screen must read this exact key. A mismatched key gives that screen its
        // own default instead.
        intent.putExtra("is_change_license_amount", isChangeLicenseAmount)
        activity.startActivity(intent)
    }
}
