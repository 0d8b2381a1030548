/*
 * Called once for each purchase of a billing flow that returned OK.
 */
package app.billing

import com.android.billingclient.api.Purchase

interface PurchaseResultListener {
    fun onPurchaseResult(billingResult: com.android.billingclient.api.BillingResult, purchases:Purchase)
}
