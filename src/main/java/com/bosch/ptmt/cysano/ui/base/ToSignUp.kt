/*
 * Starts the sign-up screen, carrying the chosen subscription plan along as extras. Only the plan
 * type must be passed, and it may be null. All other values default to null or 0, so sign-up can
 * open with no plan selected.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.cysano.ui.signup.SignUpActivity
import subscription.SubscriptionPeriod
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionType

class ToSignUp(
    private val subscriptionType: SubscriptionType?,
    private val subscriptionPeriod: SubscriptionPeriod? = null,
    private val planPrice: String? = null,
    private val planPriceAfterDiscount: String? = null,
    private val planCurrency: String? = null,
    private val token: String? = null,
    private val licenseAmount: Int = 0
) : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent(activity, SignUpActivity::class.java)
        // Every extra is written even when null, so the sign-up screen finds each key present and
        // must handle null values itself.
        intent.putExtra("plan_type", subscriptionType)
        intent.putExtra("plan_period", subscriptionPeriod)
        intent.putExtra("plan_price", planPrice)
        intent.putExtra("plan_price_after_discount", planPriceAfterDiscount)
        intent.putExtra("plan_currency", planCurrency)
        intent.putExtra("plan_token", token)
        // The license amount is always a number, 0 when not given, unlike the nullable price and
        // token extras.
        intent.putExtra("license_amount", licenseAmount)

        activity.startActivity(intent)
    }
}
