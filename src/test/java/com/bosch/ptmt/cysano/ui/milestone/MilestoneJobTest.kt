package com.bosch.ptmt.cysano.ui.milestone

import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * Job 5: home opens the black-week deal screen (as it does on resume in the deal week); the screen shows the
 * deal and its main button leads to the plans.
 */
@RunWith(AppTestRunner::class)
class MilestoneJobTest {

    @Test
    fun homeShowsDealScreen() {
        val home = HomeSteps.openHome()
        home.viewModel.showBlackDeal()
        val toDeal = HomeSteps.nextStarted(home, MilestoneScreenActivity::class.java.name)
        assertNotNull(toDeal)

        val deal = Robolectric.buildActivity(MilestoneScreenActivity::class.java, toDeal).setup().get()
        HomeSteps.waitFor { deal.viewModel.modelLiveData.value != null }
        assertNotNull(deal.viewModel.modelLiveData.value)
        assertFalse(deal.isFinishing)

        deal.viewModel.onPrimaryButtonClick(DealOfferType.BLACK_WEEK)
        assertNotNull(HomeSteps.nextStarted(deal, "com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionActivity"))
    }
}
