package com.bosch.ptmt.cysano.ui.milestone

import app.di4.AppComponent
import app.di4.BaseMeasrApplication
import com.bosch.ptmt.cloudconnectionhandler.connection.AppConfiguration
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.Taps
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Job 5: home opens the milestone screens: the room-objects feature after an update, the black-week deal (as it does
 * on resume in the deal week); their main buttons lead to the plans.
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

    /** After an update from an older version, home shows the room-objects feature; its main button leads to the plans. */
    @Test
    fun roomObjectsMilestoneLeadsToPlans() {
        val component = (RuntimeEnvironment.getApplication() as BaseMeasrApplication).componentManager().generatedComponent()
            as AppComponent
        val prefs = component.appPrefs.get()
        prefs.appVersionCode = 27000
        prefs.isProWallObjectsFeatureShown = true
        prefs.featureOnBoarding = false
        // The earlier version stored the configuration of a region where Pro is offered.
        component.appRepository.get().saveAppConfiguration(AppConfiguration().apply { configType = "type2" })
        // Here the app's process, with its feature manager, started before the test stored that configuration; on a
        // device it is on disk before the launch: the feature manager reads it as it does at its start.
        component.featureManager.get().updateConditions()
        val home = HomeSteps.openHome()
        val milestone = Robolectric.buildActivity(MilestoneScreenActivity::class.java,
            HomeSteps.nextStarted(home, MilestoneScreenActivity::class.java.name)).setup().get()
        HomeSteps.waitFor { milestone.viewModel.modelLiveData.value != null }
        Taps.tap("Get measureon pro")
        assertNotNull(HomeSteps.nextStarted(milestone, "com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionActivity"))
    }
}
