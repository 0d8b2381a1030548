/*
 * Receives the subscription purchases the store already holds after setup.
 */
package app.billing

import com.android.billingclient.api.Purchase

interface PurchasesUpdatedListener {
    fun onPurchasesUpdated( purchases:MutableList<Purchase>)
}
