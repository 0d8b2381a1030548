package com.bosch.ptmt.cysano.ui.subscription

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

/**
 * Job 41: "My subscriptions" in the account hub shows an unpaid user (Play, the billing stand-in, holds no purchase)
 * a free subscription, the way to manage it and the way to the pro plans.
 */
@RunWith(AppTestRunner::class)
class SubscriptionDetailsJobTest {

    @Test
    fun mySubscriptionShowsFreeAccount() {
        val home = HomeSteps.openHome()
        // The hub's icon at the toolbar's end carries no text or description to tap by.
        home.viewModel.onEndItemTap()
        val toAccount = HomeSteps.nextStarted(home, UserAccountActivity::class.java.name)
        assertNotNull(toAccount)
        val account = Robolectric.buildActivity(UserAccountActivity::class.java, toAccount).setup().get()
        HomeSteps.waitFor { false }
        // The hub's rows (Compose, UserAccountActivity.handleResult) show nothing here yet: its row click is made
        // as the row's AccountActions.onItemClick makes it.
        account.viewModel.onItemClick(R.string.mySubscriptions)
        val toDetails = HomeSteps.nextStarted(account, SubscriptionDetailsActivity::class.java.name)
        assertNotNull(toDetails)
        Robolectric.buildActivity(SubscriptionDetailsActivity::class.java, toDetails).setup().get()
        HomeSteps.waitFor { Taps.shows("Subscription status") }
        assertTrue(Taps.shows("Free non localized"))
        assertTrue(Taps.shows("Manage subscription"))
        assertTrue(Taps.shows("Subscription show available pro plans"))
    }
}
