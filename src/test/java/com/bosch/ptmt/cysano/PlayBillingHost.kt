package com.bosch.ptmt.cysano

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.IBinder
import com.android.vending.billing.standin.PlayBillingStandIn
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
