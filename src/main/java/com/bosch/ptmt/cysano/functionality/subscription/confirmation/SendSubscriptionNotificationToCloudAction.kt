/*
 * Reports a Play Store subscription purchase to the cloud and records each stage of that report in
 * the local log store. invoke logs the send, builds a SubscriptionDataRequest and passes it to the
 * subscription repository. A successful HTTP reply updates encrypted preferences and logs
 * acceptance, while an error reply or a failed call is logged with the user id and purchase
 * details. Every request and log line takes its plan id from the same sku-plus-period helper.
 */
package com.bosch.ptmt.cysano.functionality.subscription.confirmation

import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.SubscriptionDataRequest
import com.bosch.ptmt.cloudconnectionhandler.core.subscription.repository.SubscriptionRepository
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.data.repository.user.UserRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.iap.InAppConstantUtils
import com.bosch.ptmt.cysano.utils.wrapper.BuildConfigWrapper
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.modeld.LogData
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.RegularProductRepository
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.get

import javax.inject.Inject

import retrofit2.Response

class SendSubscriptionNotificationToCloudAction @Inject constructor(
    private val saveLogToLocalDbAction: SaveLogToLocalDbAction,
    private val localUserRepository: UserRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val buildConfigWrapper: BuildConfigWrapper,
    private val encryptedSharedPreference: EncryptedSharedPreference,
    private val regularProductRepository: RegularProductRepository
) : SuspendAction<SendSubscriptionNotificationToCloudInput, Result<Boolean, Exception>> {

    /**
     * Returns Ok(true) only for a successful HTTP status. A reply with an error status still
     * returns Ok(false), so callers must check the boolean as well as the Result. Only a
     * repository Err is passed on as Err, carrying the same exception.
     */
    override suspend fun invoke(param: SendSubscriptionNotificationToCloudInput): Result<Boolean, Exception> {
        // The send log is written before the network call, so it exists even when the request
        // later fails.
        saveNotificationLogToLocalDB(param)
        // The store field joins a fixed prefix with buildConfigWrapper.isNA, and the purchase time
        // is sent as its string form. SubscriptionDataRequest has no field for the voucher.
        val subscriptionDataRequest = SubscriptionDataRequest(
            subscriptionNewType = appendPaymentPeriodToSku(param.sku, param.paymentPeriod),
            timeOfStatusChanged = param.purchase.purchaseTime.toString(),
            billingId = param.purchase.purchaseToken,
            uniqueSubscriptionStoreId = "PLAYSTORE_${buildConfigWrapper.isNA}"
        )
        val response: Result<Response<Unit>, Exception> =
            subscriptionRepository.sendSubscriptionDataToCloud(subscriptionDataRequest)
        when (response) {
            is Ok -> {
                if (response.value.isSuccessful) {
                    handleSuccessfulNotificationResponse(param.paymentPeriod)
                } else {
                    saveNotificationErrorLogToLocalDB(response.value, param)
                }
                return Ok(response.value.isSuccessful)
            }
            is Err -> {
                saveNotificationExceptionLogToLocalDB(response.error, param)
                return Err(response.error)
            }
        }
    }

    /**
     * Runs only after the server accepted the notification, so a rejected or failed send leaves
     * proCloudPeriod and cloudPurchased unchanged.
     */
    private suspend fun handleSuccessfulNotificationResponse(paymentPeriod: String) {
        encryptedSharedPreference.proCloudPeriod = paymentPeriod
        encryptedSharedPreference.isCloudPurchased = true

        // get() yields null when the lookup ended in Err. A failed lookup and a false answer
        // therefore both skip recording the trial start; only an explicit true stores the current
        // date-time.
        if (regularProductRepository.isTrialAvailableForRegularProductId(InAppConstantUtils.skuProCloud).get() == true) {
            val currentDateTime = DateUtils.currentDateTime
            encryptedSharedPreference.isTrialPeriodForProCloud = currentDateTime
        }
        saveLogToLocalDbAction(
            LogData(
                environment = "CLOUD_PURCHASE_SYNC",
                action = "CLIENT_NOTIFICATION_ACCEPTED"
            )
        )
    }

    private suspend fun saveNotificationErrorLogToLocalDB(
        response: Response<Unit>,
        param: SendSubscriptionNotificationToCloudInput
    ) {
        // The user id is null when the local configuration lookup fails or any nested part is
        // missing, and it then appears as null in the log text.
        val userId = localUserRepository
            .getLocalUserConfiguration()
            .get()?.userAccountData?.userProfile?.userID
        // Records the status code and message of the rejected reply, which tells this entry apart
        // from the exception case that uses the same event name.
        saveLogToLocalDbAction(
            LogData(
                environment = "CLOUD_PURCHASE_SYNC",
                action = "CLIENT_NOTIFICATION_RETURNED_ERROR",
                details = "{userId: $userId, planId: ${
                    appendPaymentPeriodToSku(
                        param.sku,
                        param.paymentPeriod
                    )
                },${"purchaseId: "}${param.purchase.purchaseToken}, purchaseTime: ${param.purchase.purchaseTime}, errorCode: ${response.code()}, errorMessage: ${response.message()}}"
            )
        )
    }

    private suspend fun saveNotificationExceptionLogToLocalDB(
        e: Exception,
        param: SendSubscriptionNotificationToCloudInput
    ) {
        val userId = localUserRepository
            .getLocalUserConfiguration()
            .get()?.userAccountData?.userProfile?.userID
        // Uses the same event name as the HTTP error log but carries the exception's localized
        // message instead of a status code.
        saveLogToLocalDbAction(
            LogData(
                environment = "CLOUD_PURCHASE_SYNC",
                action = "CLIENT_NOTIFICATION_RETURNED_ERROR",
                details = "{userId: $userId, planId: ${
                    appendPaymentPeriodToSku(
                        param.sku,
                        param.paymentPeriod
                    )
                }, purchaseId: ${param.purchase.purchaseToken}, purchaseTime: ${param.purchase.purchaseTime}, errorMessage: ${e.localizedMessage}}"
            )
        )
    }

    /**
     * Builds its plan id with the same helper the request uses, so log and request agree.
     */
    private suspend fun saveNotificationLogToLocalDB(params: SendSubscriptionNotificationToCloudInput) {
        val userId = localUserRepository
            .getLocalUserConfiguration()
            .get()?.userAccountData?.userProfile?.userID
        val context =
            "{userId: $userId, planId: ${appendPaymentPeriodToSku(params.sku, params.paymentPeriod)}, ${"purchaseId: ${params.purchase.purchaseToken}}, purchaseTime: ${params.purchase.purchaseTime}"}"
        saveLogToLocalDbAction(
            LogData(
                environment = "CLOUD_PURCHASE_SYNC",
                action = "CLIENT_NOTIFICATION_DID_SEND",
                details = context
            )
        )
    }

    // Appends "-1month" or "-1year" to the sku depending on the payment period
    private fun appendPaymentPeriodToSku(sku: String, paymentPeriod: String): String {
        // Any period other than exactly "monthly_price" counts as yearly: sku "pro" with
        // "monthly_price" gives "pro-1month", while any other value, such as "yearly_price", gives
        // "pro-1year".
        return if (paymentPeriod == "monthly_price") {
            "$sku-1month"
        } else {
            "$sku-1year"
        }
    }
}
