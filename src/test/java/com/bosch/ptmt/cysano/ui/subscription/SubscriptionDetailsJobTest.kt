package com.bosch.ptmt.cysano.ui.subscription

import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Job 41: for a user whose stored subscription is Pro (annual), the home pro label opens "my subscription". */
@RunWith(AppTestRunner::class)
class SubscriptionDetailsJobTest {

    @Test
    fun proLabelOpensMySubscription() {
        val home = HomeSteps.openHome()
        home.viewModel.appSharedPreference.subscriptionType = "MEASURE_ON_PRO_ANNUAL"
        home.viewModel.onProLabelTap()
        val toDetails = HomeSteps.nextStarted(home, SubscriptionDetailsActivity::class.java.name)
        assertNotNull(toDetails)

        val details = Robolectric.buildActivity(SubscriptionDetailsActivity::class.java, toDetails).setup().get()
        HomeSteps.waitFor { false }
        assertFalse(details.isFinishing)
    }
}
