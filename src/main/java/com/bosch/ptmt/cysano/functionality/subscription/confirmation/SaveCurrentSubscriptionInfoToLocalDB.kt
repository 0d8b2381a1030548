/*
 * Replaces the locally stored offline subscription record with one built from a Play Store
 * purchase. invoke derives an expiry date from the purchase time and subscription period, calls
 * the delete action, then saves a new SubscriptionOfflineModel, so the delete always runs before
 * the save.
 */
package com.bosch.ptmt.cysano.functionality.subscription.confirmation

import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.functionality.SuspendAction
import subscription.SubscriptionPeriod
import com.bosch.ptmt.cysano.utils.wrapper.BuildConfigWrapper
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.offline.DeleteLocalSubscriptionOfflineDataAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.offline.SaveLocalSubscriptionOfflineDataAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.SubscriptionOfflineModel
import java.time.LocalDateTime
import javax.inject.Inject

class SaveCurrentSubscriptionInfoToLocalDB @Inject constructor(
  private val buildConfigWrapper: BuildConfigWrapper,
  private val deleteLocalSubscriptionOfflineDataAction: DeleteLocalSubscriptionOfflineDataAction,
  private val saveLocalSubscriptionOfflineDataAction: SaveLocalSubscriptionOfflineDataAction,
): SuspendAction<ProcessPlaystoreSubscriptionInput, Unit> {

  override suspend fun invoke(input: ProcessPlaystoreSubscriptionInput) {
    // The period's string form is appended to the sku to build the stored name, and a null period
    // appends the text "null".
    val footnoteNumber = "${input.subscriptionPeriod}"

    // A missing purchase falls back to epoch time 0, and the expiry is stored as LocalDateTime's
    // ISO string.
    val expiryDate = calculateExpiryDate(
      purchaseDate = DateUtils.toLocalDateTimeStringFromEpoch(input.purchase?.purchaseTime ?: 0L),
      subscriptionPeriod = input.subscriptionPeriod
    ).toString()

    deleteLocalSubscriptionOfflineDataAction.invoke()

    // The store value joins "PLAYSTORE_" with the isNA flag's string form, and a missing purchase
    // token is stored as an empty string.
    val subscriptionOfflineModel = SubscriptionOfflineModel(
      id = 0,
      subscriptionType = input.productSku + footnoteNumber,
      purchaseDate = DateUtils.toLocalDateTimeStringFromEpoch(input.purchase?.purchaseTime ?: 0L),
      expireDate = expiryDate,
      billingId = input.purchase?.purchaseToken ?: "",
      uniqueSubscriptionStoreId = "PLAYSTORE_" + buildConfigWrapper.isNA
    )

    saveLocalSubscriptionOfflineDataAction.invoke(subscriptionOfflineModel)
  }

  /**
   * Monthly periods add one month to the parsed purchase date and annual periods add one year. A
   * null period returns the current time instead. The when has no else branch, so any new
   * SubscriptionPeriod constant needs a branch here before this compiles.
   */
  private fun calculateExpiryDate(purchaseDate: String, subscriptionPeriod: SubscriptionPeriod?): LocalDateTime {
    return when (subscriptionPeriod) {
      SubscriptionPeriod.PRO_CLOUD_MONTHLY,
      SubscriptionPeriod.PRO_EXPORT_MONTHLY -> {
        DateUtils.toLocalDateTime(purchaseDate).plusMonths(1)
      }
      SubscriptionPeriod.PRO_CLOUD_ANNUALLY,
      SubscriptionPeriod.PRO_EXPORT_ANNUALLY -> {
        DateUtils.toLocalDateTime(purchaseDate).plusYears(1)
      }
      null -> LocalDateTime.now()
    }
  }

}
