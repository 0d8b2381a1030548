/*
 * Reads the locally stored subscription record, turns it into a cloud request and sends it through
 * the subscription repository. The outcome comes back as a Result. If no local record can be read,
 * the result is Ok(false) rather than an error. A completed call gives Ok with the response's
 * success flag, and a failed call gives Err carrying a numeric status code.
 */
package com.bosch.ptmt.cysano.sync.worker.syncOperation

import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.SubscriptionDataRequest
import com.bosch.ptmt.cloudconnectionhandler.core.subscription.repository.SubscriptionRepository
import com.bosch.ptmt.cysano.functionality.SuspendResultAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.GetLocalSubscriptionDataAction
import app.interaction.SubscriptionData
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import retrofit2.HttpException

import javax.inject.Inject

class SyncUpdateSubscriptionData @Inject constructor(
    private val getLocalSubscriptionDataAction: GetLocalSubscriptionDataAction,
    private val subscriptionRepository: SubscriptionRepository
) : SuspendResultAction<Result<Boolean, Int>> {
    override suspend fun invoke(): Result<Boolean, Int> {
        return when (val subscriptionDataLocal = getLocalSubscriptionDataAction()) {
            is Ok -> {
                val subscriptionDataRequest = createSubscriptionDataRequest(subscriptionDataLocal.value)
                // The request is built only from a successfully read local record, so the
                // repository is never called when the local read fails.
                when (val sendCloudSubscriptionData = subscriptionRepository.sendSubscriptionDataToCloud(subscriptionDataRequest)) {
                    is Ok -> Ok(sendCloudSubscriptionData.value.isSuccessful)
                    is Err -> {
                        // Falls back to a generic server error code when no response is available
                        Err((sendCloudSubscriptionData.error as? HttpException)?.code() ?: 500)
                    }
                }
            }
            is Err -> Ok(false)
        }
    }

    /**
     * The request's arguments are positional, so their order must match SubscriptionDataRequest's
     * parameters.
     */
    private fun createSubscriptionDataRequest(entity: SubscriptionData): SubscriptionDataRequest =
        SubscriptionDataRequest(
            entity.subscriptionNewType,
            entity.timeOfStatusChanged,
            entity.billingId,
            entity.uniqueSubscriptionStoreId
        )

}
