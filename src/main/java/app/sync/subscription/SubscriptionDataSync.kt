/*
 * Sends stored subscription data to the server through connectionLiveData and turns the outcome
 * into an AsyncResult. The get action's result decides whether there is anything to send. If there
 * is, its fields are copied into a SubscriptionDataRequest. That request goes to
 * updateSubscriptionData together with the save and delete actions, the repository and the user
 * config client. The result then becomes success true or false, or an integer error code.
 */
package app.sync.subscription

import app.config2.UserConfigApi
import app.interaction.SubscriptionData
import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.SubscriptionDataRequest
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.GetLocalSubscriptionDataAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.DeleteLocalSubscriptionDataAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.SaveLocalSubscriptionDataAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.ApiSyncOperationRepository
import app.result.AsyncResult
import app.result.Failure
import app.result.ResultSuccess
import retrofit2.Response

class SubscriptionDataSync(
    private val connectionLiveData: ConnectionLiveData,
    private val subscriptionRemoteSource: GetLocalSubscriptionDataAction,
    private val subscriptionFetcher: SaveLocalSubscriptionDataAction,
    private val subscriptionLocalSource: DeleteLocalSubscriptionDataAction,
    private val subscriptionRepository: ApiSyncOperationRepository,
    private val userClient: UserConfigApi
) {
    suspend operator fun invoke(): AsyncResult<Boolean, Int> {

        // A Failure from the get action counts as nothing to send, so the method returns success
        // true without a network call.
        val subscriptionData = when (val v = subscriptionRemoteSource.invoke()) {
            is ResultSuccess -> v.value
            is Failure -> return ResultSuccess(true)

        }


        val response =  connectionLiveData.updateSubscriptionData(
            SubscriptionDataRequest(
                subscriptionNewType = subscriptionData.subscriptionNewType,
                timeOfStatusChanged = subscriptionData.timeOfStatusChanged,
                billingId = subscriptionData.billingId,
                uniqueSubscriptionStoreId = subscriptionData.uniqueSubscriptionStoreId
            ),
            subscriptionRepository,
            subscriptionRemoteSource,
            subscriptionFetcher,
            subscriptionLocalSource,
            userClient
        )

        // A response that arrives with a non-2xx status is still a ResultSuccess, carrying false,
        // and not a Failure.
        return when (response) {
            is ResultSuccess -> {
                // The success payload is the Retrofit Response; its isSuccessful() becomes the
                // returned value.
                val v = response.value
                ResultSuccess(v.isSuccessful())
            }
            is Failure -> {
                // The error message is read as a status code: "404" gives Failure(404), while a
                // null or non-numeric message gives 500.
                val code = response.error.message?.toIntOrNull() ?: 500
                Failure(code)
            }
        }

    }
}
