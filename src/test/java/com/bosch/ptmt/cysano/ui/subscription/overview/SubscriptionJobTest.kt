package com.bosch.ptmt.cysano.ui.subscription.overview

import android.app.Activity
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import com.android.billingclient.api.ProxyBillingActivity
import com.android.vending.billing.standin.PlayBillingStandIn
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.PlayBillingHost
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.ui.home.HomeActivity
import com.bosch.ptmt.cysano.ui.subscription.confirmation.SubscriptionConfirmationActivity
import com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/**
 * Job 40: plans and buying Pro, against the Play billing stand-in (it answers unpaid): home's pro label opens the
 * plans with Play's prices, and a purchase of Pro Export reaches Play's purchase sheet.
 */
@RunWith(AppTestRunner::class)
class SubscriptionJobTest {

    /** The screens [buyProExport] opened, the front one first. */
    private val opened = ArrayList<ActivityController<*>>()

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
        val plans = Robolectric.buildActivity(SubscriptionActivity::class.java, toPlans).setup().get()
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
    fun plansListPlayPrices() {
        openPlans()
        // Pro Export's card with its monthly price from Play; the free Basic plan beside it.
        assertTrue(Taps.shows("Subscription pro export"))
        assertTrue(Taps.shows("Subscription from €2.99/month"))
        assertTrue(Taps.shows("Pricing no charge"))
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
        assertNotNull(HomeSteps.nextStarted(confirmation, UserAccountActivity::class.java.name))
    }

    /**
     * Play for a user who pays: the purchase sheet answers with a purchase of the sheet's product, which Play then
     * holds (getPurchasesExtraParams) and acknowledges (acknowledgePurchaseExtraParams); everything else the
     * unpaid stand-in answers.
     */
    private class PaidPlay(private val unpaid: PlayBillingStandIn, private val packageName: String) : Binder() {
        private var purchase: JSONObject? = null
        var acknowledged = false

        fun pay(sheet: Intent): Pair<Int, Intent> {
            val bought = JSONObject()
                .put("orderId", "GPA.0000-0000-0000-00001")
                .put("packageName", packageName)
                .put("productId", sheet.getStringExtra("productId"))
                .put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 0)
                .put("purchaseToken", "token-of-" + sheet.getStringExtra("offerToken"))
                .put("quantity", 1)
                .put("autoRenewing", true)
                .put("acknowledged", false)
            purchase = bought
            return Activity.RESULT_OK to Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", bought.toString()).putExtra("INAPP_DATA_SIGNATURE", "")
        }

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            val bought = purchase ?: return unpaid.transact(code, data, reply, flags)
            when (code) {
                11 -> {
                    data.enforceInterface(PlayBillingStandIn.DESCRIPTOR)
                    reply!!.writeNoException()
                    reply.writeInt(1)
                    Bundle().apply {
                        putInt("RESPONSE_CODE", 0)
                        putStringArrayList("INAPP_PURCHASE_ITEM_LIST", arrayListOf(bought.getString("productId")))
                        putStringArrayList("INAPP_PURCHASE_DATA_LIST", arrayListOf(bought.toString()))
                        putStringArrayList("INAPP_DATA_SIGNATURE_LIST", arrayListOf(""))
                    }.writeToParcel(reply, 0)
                }
                902 -> {
                    data.enforceInterface(PlayBillingStandIn.DESCRIPTOR)
                    data.readInt()
                    data.readString()
                    val token = data.readString()
                    acknowledged = token == bought.getString("purchaseToken")
                    if (acknowledged) bought.put("acknowledged", true)
                    reply!!.writeNoException()
                    reply.writeInt(1)
                    Bundle().apply { putInt("RESPONSE_CODE", if (acknowledged) 0 else 8) }.writeToParcel(reply, 0)
                }
                else -> return unpaid.transact(code, data, reply, flags)
            }
            return true
        }
    }
}
