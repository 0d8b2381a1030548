package com.bosch.ptmt.cysano.ui.subscription

import android.view.View
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Home's "Menu" opens the account hub, whose "My subscriptions" shows an unpaid user (Play, the billing
 * stand-in, holds no purchase) a free subscription, the way to manage it and the way to the pro plans.
 */
@RunWith(AppTestRunner::class)
class SubscriptionDetailsJobTest {

    @Test
    fun mySubscriptionShowsFreeAccount() {
        val home = HomeSteps.openHome()
        Taps.tap("Menu")
        val toAccount = HomeSteps.nextStarted(home, UserAccountActivity::class.java.name)
        assertNotNull(toAccount)
        val account = Robolectric.buildActivity(UserAccountActivity::class.java, toAccount).setup().get()
        val mySubscriptions = RuntimeEnvironment.getApplication().getString(R.string.mySubscriptions)
        HomeSteps.waitFor { Taps.shows(mySubscriptions) }
        Taps.tap(mySubscriptions)
        val toDetails = HomeSteps.nextStarted(account, SubscriptionDetailsActivity::class.java.name)
        assertNotNull(toDetails)
        val details = Robolectric.buildActivity(SubscriptionDetailsActivity::class.java, toDetails).setup().get()
        HomeSteps.waitFor { Taps.shows("Subscription status") }
        // The content starts below the navigation bar.
        val bar = details.findViewById<View>(R.id.meon_navigation_bar)
        assertTrue(bar.bottom <= details.findViewById<View>(R.id.composeView).top)
        assertTrue(Taps.shows("Free non localized"))
        assertTrue(Taps.shows("Manage subscription"))
        assertTrue(Taps.shows("Subscription show available pro plans"))
    }
}
