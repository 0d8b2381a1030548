package com.bosch.ptmt.cysano

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import com.android.vending.billing.standin.PlayBillingStandIn
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/**
 * The host's part for Google Play's billing service, as a device with the Play Store has it: Play's package with its
 * billing service (so the package manager resolves the billing library's bind intent), and the billing stand-in
 * (stubs/com/android/vending/billing/standin) answering that binding. It answers unpaid.
 */
object PlayBillingHost {
    /** The stand-in answering the current test's (or start's) binding. */
    lateinit var play: PlayBillingStandIn
        private set

    fun setUp(app: Application) {
        val packages = shadowOf(app.packageManager)
        packages.installPackage(PackageInfo().apply {
            packageName = PlayBillingStandIn.PLAY_PACKAGE
            applicationInfo = ApplicationInfo().apply { packageName = PlayBillingStandIn.PLAY_PACKAGE }
        })
        packages.addServiceIfNotPresent(PlayBillingStandIn.SERVICE)
        packages.addIntentFilterForService(PlayBillingStandIn.SERVICE, IntentFilter(PlayBillingStandIn.BIND_ACTION))
        play = PlayBillingStandIn(app)
        answerBinding(app, play)
    }

    /** Binding the billing service gives [service] (a test may hand a wrapper of the stand-in here). */
    fun answerBinding(app: Application, service: IBinder) =
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            PlayBillingStandIn.bindIntent(), PlayBillingStandIn.SERVICE, service)

    /**
     * The user has bought [productId] on Play (test-only: the tests begin behind the purchase gate): from now on Play's
     * binding is answered by a [PaidPlay] holding that purchase, which the app gets when it asks Play for the user's
     * purchases.
     */
    fun bought(app: Application, productId: String): PaidPlay =
        PaidPlay(play, app.packageName).also { it.buy(productId); answerBinding(app, it) }

    /**
     * Play's purchase sheet, which the billing library's proxy activity [proxy] opened for a result, answers it:
     * by default as the stand-in does (closed without paying). Returns the sheet's intent.
     */
    fun answerPurchaseSheet(proxy: Activity, answer: (Intent) -> Pair<Int, Intent> = play::purchaseSheetResult): Intent {
        val request = shadowOf(proxy).lastIntentSenderRequest ?: throw AssertionError("No purchase sheet was opened")
        val sheet = HomeSteps.nextStarted(proxy, PlayBillingStandIn.PURCHASE_SHEET_ACTION)
            ?: throw AssertionError("The buy intent started no purchase sheet")
        val (resultCode, data) = answer(sheet)
        shadowOf(proxy).callOnActivityResult(request.requestCode, resultCode, data)
        return sheet
    }
}

/**
 * Play for a user who pays: the purchase sheet answers with a purchase of the sheet's product, which Play then
 * holds (getPurchasesExtraParams) and acknowledges (acknowledgePurchaseExtraParams); everything else the
 * unpaid stand-in answers.
 */
class PaidPlay(private val unpaid: PlayBillingStandIn, private val packageName: String) : Binder() {
    private var purchase: JSONObject? = null
    var acknowledged = false

    /** The sheet takes the payment: the user buys the sheet's product with its offer. */
    fun pay(sheet: Intent): Pair<Int, Intent> {
        val bought = buy(sheet.getStringExtra("productId")!!, sheet.getStringExtra("offerToken")!!)
        return Activity.RESULT_OK to Intent().putExtra("RESPONSE_CODE", 0)
            .putExtra("INAPP_PURCHASE_DATA", bought.toString()).putExtra("INAPP_DATA_SIGNATURE", "")
    }

    /** The user buys [productId] (with the offer [offerToken]); Play holds the purchase from now on. */
    fun buy(productId: String, offerToken: String = productId): JSONObject = JSONObject()
        .put("orderId", "GPA.0000-0000-0000-00001")
        .put("packageName", packageName)
        .put("productId", productId)
        .put("purchaseTime", System.currentTimeMillis())
        .put("purchaseState", 0)
        .put("purchaseToken", "token-of-$offerToken")
        .put("quantity", 1)
        .put("autoRenewing", true)
        .put("acknowledged", false)
        .also { purchase = it }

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
