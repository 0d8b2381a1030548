/*
 * Passes a chosen plan's type, period, prices, currency, optional token and license count to the
 * subscription confirmation screen as intent extras. It can also close the calling screen
 * afterwards.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.bosch.ptmt.cysano.ui.subscription.confirmation.SubscriptionConfirmationActivity
import subscription.SubscriptionPeriod
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionType

class ToSubscriptionConfirmationScreen(
    val subscriptionType: SubscriptionType?,
    private val subscriptionPeriod: SubscriptionPeriod?,
    private val planPrice: String?,
    private val planPriceAfterDiscount: String? = null,
    private val planCurrency: String?,
    private val token: String? = null,
    private val isAfterSignIn: Boolean = false,
    private val licenseAmount: Int = 0
) : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent(activity, SubscriptionConfirmationActivity::class.java)
        intent.putExtra("plan_type", subscriptionType)
        intent.putExtra("plan_period", subscriptionPeriod)
        intent.putExtra("plan_price", planPrice)
        intent.putExtra("plan_price_after_discount", planPriceAfterDiscount)
        intent.putExtra("plan_currency", planCurrency)
        intent.putExtra("plan_token", token)
        // When the caller gives no amount, 0 is still sent, so the receiver sees 0 and not a
        // missing extra.
        intent.putExtra("license_amount", licenseAmount)
        activity.startActivity(intent)
        // When isAfterSignIn is true, the caller finishes after the launch, so Back from
        // confirmation skips it. Otherwise the caller stays beneath.
        if (isAfterSignIn) activity.finish()
    }
}
