package com.bosch.ptmt.cysano.ui.subscription.overview

import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * Job 40: the pro label on home opens the plans screen for a user without a subscription. Google Play
 * billing is not reachable here, so no purchase happens and the account stays unpaid.
 */
@RunWith(AppTestRunner::class)
class SubscriptionJobTest {

    @Test
    fun proLabelOpensPlans() {
        val home = HomeSteps.openHome()
        home.viewModel.onProLabelTap()
        val toPlans = HomeSteps.nextStarted(home, SubscriptionActivity::class.java.name)
        assertNotNull(toPlans)

        val plans = Robolectric.buildActivity(SubscriptionActivity::class.java, toPlans).setup().get()
        HomeSteps.waitFor { false }
        assertFalse(plans.isFinishing)
        assertFalse(home.viewModel.encryptedSharedPreference.isProAccount)

    }
}
