/*
 * Sends subscription data to the cloud through the client and keeps local state in step with the
 * outcome. On a successful response, stored local subscription data and pending sync operations
 * are cleared and the response is returned as Ok. On a non-success code or a thrown exception, the
 * request is merged into or saved as local subscription data and a sync operation is queued so the
 * send can be retried later. The failure is then returned as Err.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.subscription.repository

import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.SubscriptionDataRequest
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.toSubscriptionData
import com.bosch.ptmt.cloudconnectionhandler.core.subscription.api.SubscriptionClient
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.DeleteLocalSubscriptionDataAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.GetLocalSubscriptionDataAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.SaveLocalSubscriptionDataAction
import app.sync.database.SyncOperationType as ApiSyncOperationType
import app.interaction.SubscriptionData
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.ApiSyncOperationRepository
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

@Singleton
internal class SubscriptionRepositoryImpl @Inject constructor(
    private val subscriptionClient: SubscriptionClient,
    private val deleteLocalSubscriptionDataAction: DeleteLocalSubscriptionDataAction,
    private val apiSyncOperationRepository: ApiSyncOperationRepository,
    private val getLocalSubscriptionDataAction: GetLocalSubscriptionDataAction,
    private val saveLocalSubscriptionDataAction: SaveLocalSubscriptionDataAction
) : SubscriptionRepository {

    override suspend fun sendSubscriptionDataToCloud(subscriptionDataRequest: SubscriptionDataRequest):
            Result<Response<Unit>, Exception> {
        // The whole exchange, including local cleanup or rescheduling, runs on
        // Dispatchers.Default.
        return withContext(Dispatchers.Default) {
            try {
                val response: Response<Unit> = subscriptionClient.sendSubscriptionDataToCloud(subscriptionDataRequest)
                // Retrofit treats codes 200 to 299 as successful; any other code, such as 404,
                // takes the failure branch.
                if (response.isSuccessful) {
                    deleteLocalSubscriptionDataAction.invoke()
                    // Local data is removed before queued operations are cleared. If either call
                    // throws, the catch below saves the data again and queues a new operation, and
                    // the caller gets Err.
                    apiSyncOperationRepository.deleteAll()
                    Ok(response)
                } else {
                    saveDataToRescheduleSync(
                        subscriptionDataRequest,
                        apiSyncOperationRepository,
                        getLocalSubscriptionDataAction,
                        saveLocalSubscriptionDataAction
                    )
                    // The error message holds only the HTTP status, for example "500"; the
                    // response body is not read.
                    Err(Exception(response.code().toString()))
                }
            } catch (e: Exception) {
                // Also reached when the client throws, such as on a network failure. Rescheduling
                // here runs outside any try, so an exception it raises propagates to the caller
                // instead of becoming Err.
                saveDataToRescheduleSync(
                    subscriptionDataRequest,
                    apiSyncOperationRepository,
                    getLocalSubscriptionDataAction,
                    saveLocalSubscriptionDataAction
                )
                Err(e)
            }
        }
    }

    /**
     * Stores the request locally and queues a sync operation so it can be sent again later.
     */
    private suspend fun saveDataToRescheduleSync(
        subscriptionDataRequest: SubscriptionDataRequest,
        apiSyncOperationRepository: ApiSyncOperationRepository,
        getLocalSubscriptionDataAction: GetLocalSubscriptionDataAction,
        saveLocalSubscriptionDataAction: SaveLocalSubscriptionDataAction
    ) {
        // Existing local data is copied so that its other fields survive. If reading it fails, a
        // fresh record is built from the request alone.
        when (val localData = getLocalSubscriptionDataAction.invoke()) {
            is Ok -> {
                val data: SubscriptionData = localData.value
                // Null request fields overwrite the stored values with empty strings rather than
                // keeping them.
                val newData =
                    data.copy(
                        subscriptionNewType = subscriptionDataRequest.subscriptionNewType ?: "",
                        timeOfStatusChanged = subscriptionDataRequest.timeOfStatusChanged ?: "",
                        billingId = subscriptionDataRequest.billingId ?: "",
                        uniqueSubscriptionStoreId = subscriptionDataRequest.uniqueSubscriptionStoreId ?: ""
                    )
                saveLocalSubscriptionDataAction.invoke(newData)
            }
            is Err -> {
                val newData = subscriptionDataRequest.toSubscriptionData()
                saveLocalSubscriptionDataAction.invoke(newData)
            }
        }
        // A sync operation is queued on every failure path, with the new subscription type as its
        // argument, or an empty string when the type is null.
        apiSyncOperationRepository.createNew(ApiSyncOperationType.UpdateSubscriptionData, subscriptionDataRequest.subscriptionNewType ?: "")
    }
}
