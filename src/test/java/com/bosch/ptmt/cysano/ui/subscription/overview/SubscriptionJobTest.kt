package com.bosch.ptmt.cysano.ui.subscription.overview

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bosch.ciamsdk.activities.RBCIAMWebViewActivity
import com.android.billingclient.api.ProxyBillingActivity
import com.bosch.ptmt.cloudconnectionhandler.standin.CloudGateway
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.Drawn
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.PaidPlay
import com.bosch.ptmt.cysano.PlayBillingHost
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.ui.home.HomeActivity
import com.bosch.ptmt.cysano.ui.sketch.CanvasTouches
import com.bosch.ptmt.cysano.ui.signup.SignUpActivity
import com.bosch.ptmt.cysano.ui.subscription.confirmation.SubscriptionConfirmationActivity
import com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/**
 * Plans and buying Pro, against the Play billing stand-in (it answers unpaid): home's pro label opens the
 * plans with Play's prices, and a purchase of Pro Export reaches Play's purchase sheet.
 */
@RunWith(AppTestRunner::class)
class SubscriptionJobTest {

    /** The screens [buyProExport] opened, the front one first. */
    private val opened = ArrayList<ActivityController<*>>()

    /** The plans screen [openPlans] opened. */
    private lateinit var plansScreen: ActivityController<SubscriptionActivity>

    /**
     * Home -> pro label -> plans screen. Home shows its pro label from the products Play offered on an earlier
     * start (kept in the preferences), so the app is started twice.
     */
    private fun openPlans(): Pair<HomeActivity, SubscriptionActivity> {
        HomeSteps.openHome()
        HomeSteps.waitFor { false }
        val home = HomeSteps.openHome()
        Taps.tap("Upgrade 0")
        val toPlans = HomeSteps.nextStarted(home, SubscriptionActivity::class.java.name)
        assertNotNull(toPlans)
        val plans = Robolectric.buildActivity(SubscriptionActivity::class.java, toPlans).setup().also { plansScreen = it }.get()
        HomeSteps.waitFor { Taps.shows("€2.99") }
        return home to plans
    }

    /**
     * Plans -> Pro Export's payment period (the option that shows [period], e.g. "€2.99 month") -> confirmation ->
     * subscribe -> Play's purchase flow.
     */
    private fun buyProExport(plans: SubscriptionActivity, period: String): Pair<SubscriptionConfirmationActivity, ProxyBillingActivity> {
        Taps.tap("Subscription select payment period")
        Taps.tap(period)
        Taps.tap("Get started")
        val toConfirmation = HomeSteps.nextStarted(plans, SubscriptionConfirmationActivity::class.java.name)
        assertNotNull(toConfirmation)
        val confirmation = Robolectric.buildActivity(SubscriptionConfirmationActivity::class.java, toConfirmation).setup().also { opened.add(0, it) }.get()
        HomeSteps.waitFor { false }
        Taps.tap("Accept agreements to continue")
        Taps.tap("Str continue")
        val toPlay = HomeSteps.nextStarted(confirmation, ProxyBillingActivity::class.java.name)
        assertNotNull(toPlay)
        val proxy = Robolectric.buildActivity(ProxyBillingActivity::class.java, toPlay).setup().also { opened.add(0, it) }.get()
        return confirmation to proxy
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun plansListPlayPrices() {
        val (_, plans) = openPlans()
        // Pro Export's card with its monthly price from Play; the free Basic plan beside it.
        assertTrue(Taps.shows("Subscription pro export"))
        assertTrue(Taps.shows("Subscription from €2.99/month"))
        assertTrue(Taps.shows("Pricing no charge"))
        // The "FEATURE NEW" badge's shape lies behind its words' corners.
        val badge = Taps.views().first { (it as? TextView)?.text == "FEATURE NEW" }
        val shot = Drawn.frame(badge)
        assertTrue(listOf(badge.paddingLeft, badge.width - badge.paddingRight - 1).all { Color.alpha(shot.getPixel(it, badge.paddingTop)) == 255 })
        // Swiped to the Basic card, the current plan's label reads on its peacock blue.
        val cards = plans.findViewById<View>(R.id.rv_subscription_cards)
        CanvasTouches.drag(cards, cards.width - 20f to 100f, 20f to 100f)
        assertTrue(Drawn.textContrast("Subscription current plan") >= 4.5)
    }

    /**
     * The annual plan, the payment period's second option, reaches Play's sheet; the purchase ends unpaid. A second
     * purchase, of the monthly option, reaches the sheet with the monthly offer.
     */
    @Test
    fun purchaseAttemptEndsUnpaid() {
        val (home, plans) = openPlans()
        val (confirmation, proxy) = buyProExport(plans, "€29.99 year")
        val sheet = PlayBillingHost.answerPurchaseSheet(proxy)
        assertEquals("com.bosch.ptmt.cysano.pro.export", sheet.getStringExtra("productId"))
        assertEquals("offer:com.bosch.ptmt.cysano.pro.export:pro-export-1year", sheet.getStringExtra("offerToken"))
        HomeSteps.waitFor { false }
        assertTrue(proxy.isFinishing)
        assertFalse(confirmation.isFinishing)
        assertFalse(home.viewModel.encryptedSharedPreference.isProAccount)

        // Back on the plans, the user closes the payment periods and buys the monthly option: Play's sheet has its offer.
        confirmation.onBackPressedDispatcher.onBackPressed()
        opened.forEach { it.pause().stop().destroy() }
        Taps.tap("Cancel")
        val (_, again) = buyProExport(plans, "€2.99 month")
        val monthly = PlayBillingHost.answerPurchaseSheet(again)
        assertEquals("offer:com.bosch.ptmt.cysano.pro.export:pro-export-1month", monthly.getStringExtra("offerToken"))
    }

    /**
     * The payment periods, open when the system takes the screen down and makes it again from its saved state (as after
     * the app's process ended), are still offered and lead on to the confirmation.
     */
    @Test
    fun paymentPeriodsStayOfferedWhenTheScreenIsMadeAgain() {
        openPlans()
        Taps.tap("Subscription select payment period")
        val state = Bundle()
        plansScreen.pause().stop().saveInstanceState(state).destroy()
        // A device keeps the restored sheet in front of its screen's window; Robolectric stacks windows in the order they
        // are added, so the screen's window is added before the sheet's (shown as the screen starts).
        val turned = Robolectric.buildActivity(SubscriptionActivity::class.java, plansScreen.intent).create(state).visible()
            .start().restoreInstanceState(state).postCreate(state).resume().get()
        HomeSteps.waitFor { Taps.shows("€2.99 month") }
        Taps.tap("€2.99 month")
        Taps.tap("Get started")
        assertNotNull(HomeSteps.nextStarted(turned, SubscriptionConfirmationActivity::class.java.name))
    }

    /** Only this test's Play (a wrapper of the stand-in, here in the tests) takes the payment. */
    @Test
    fun paidPurchaseGrantsProExport() {
        val app = RuntimeEnvironment.getApplication()
        val paidPlay = PaidPlay(PlayBillingHost.play, app.packageName)
        PlayBillingHost.answerBinding(app, paidPlay)
        val (home, plans) = openPlans()
        val (confirmation, proxy) = buyProExport(plans, "€2.99 month")
        PlayBillingHost.answerPurchaseSheet(proxy, paidPlay::pay)
        val prefs = home.viewModel.encryptedSharedPreference
        HomeSteps.waitFor { prefs.proExportPeriod.isNotEmpty() }
        assertTrue(paidPlay.acknowledged)
        assertEquals("monthly_price", prefs.proExportPeriod)
        assertTrue(prefs.isProExport)
        // The account hub opens, home just before it (under it; started intents come back last first).
        assertNotNull(HomeSteps.nextStarted(confirmation, UserAccountActivity::class.java.name))
        assertEquals(HomeActivity::class.java.name, shadowOf(confirmation).nextStartedActivity.component?.className)
    }

    /**
     * Signed out, Pro Cloud's payment period opens the sign-up first: no spinner turns there while nothing loads, and
     * signing in there goes on to the confirmation.
     */
    @Test
    fun signedOutProCloudOpensSignUp() {
        CloudGateway.put("v1/config", """{"configType":"type2"}""")
        // The account hub fetches the app's configuration (cloud ready): the plans then offer Pro Cloud.
        val first = HomeSteps.openHome()
        Taps.tap("Menu")
        val hub = Robolectric.buildActivity(UserAccountActivity::class.java, HomeSteps.nextStarted(first, UserAccountActivity::class.java.name)).setup()
        HomeSteps.waitFor { Taps.shows("About") }
        hub.pause().stop().destroy()
        val (_, plans) = openPlans()
        Taps.tap("Subscription select payment period")
        Taps.tap("€5.99 month")
        Taps.tap("Get started")
        val signUp = Robolectric.buildActivity(SignUpActivity::class.java, HomeSteps.nextStarted(plans, SignUpActivity::class.java.name)).setup().get()
        Taps.idle()
        assertFalse(signUp.findViewById<View>(R.id.pr_loading).isShown)
        // Its words show below the navigation bar; its Sign in (a user whose profile is complete) opens the confirmation.
        val bar = signUp.findViewById<View>(R.id.meon_navigation_bar)
        for (words in listOf("Sign up", "Ciam registration")) {
            val label = Taps.views().firstOrNull { (it as? TextView)?.text?.toString() == words }
            assertTrue(words, label != null && label.top >= bar.bottom)
        }
        CloudGateway.put("v1/usersettings", """{"userAccountData":{"userLegalAcceptance":{"textVersion":"1"},
            "userProfile":{"userID":"ann","userType":"PRIVATE"}}}""")
        Taps.tap("Sign in")
        val ciam = Robolectric.buildActivity(RBCIAMWebViewActivity::class.java, HomeSteps.nextStarted(signUp, RBCIAMWebViewActivity::class.java.name)).setup()
        Taps.type("E-mail", "ann@example.com")
        Taps.tap("Sign in")
        ciam.pause().stop().destroy()
        val toConfirmation = HomeSteps.nextStarted(signUp, SubscriptionConfirmationActivity::class.java.name)
        assertNotNull(toConfirmation)
        Robolectric.buildActivity(SubscriptionConfirmationActivity::class.java, toConfirmation).setup()
        assertTrue(Taps.shows("Accept agreements to continue"))
    }
}
