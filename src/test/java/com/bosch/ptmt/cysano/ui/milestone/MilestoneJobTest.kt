package com.bosch.ptmt.cysano.ui.milestone

import app.di4.AppComponent
import app.di4.BaseMeasrApplication
import com.bosch.ptmt.cloudconnectionhandler.connection.AppConfiguration
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.Drawn
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.Taps
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * Home opens the milestone screens: the room-objects feature after an update; its main button leads to the
 * plans. (The black-week deal shows only in its week of 2025, which has passed.)
 */
@RunWith(AppTestRunner::class)
class MilestoneJobTest {

    /** After an update from an older version, home shows the room-objects feature; its main button leads to the plans. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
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
            HomeSteps.nextStarted(home, MilestoneScreenActivity::class.java.name)!!).setup().get()
        HomeSteps.waitFor { milestone.viewModel.modelLiveData.value != null }
        assertTrue(Drawn.nodeContrast("Get measureon pro") >= 4.5)
        Taps.tap("Get measureon pro")
        assertNotNull(HomeSteps.nextStarted(milestone, "com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionActivity"))
    }
}
