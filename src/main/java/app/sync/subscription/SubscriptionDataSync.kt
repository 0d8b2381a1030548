package app.sync.subscription

import app.config2.UserConfigApi
import app.interaction.SubscriptionData
import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.SubscriptionDataRequest
import domain.roofslope.LocalFetchAction
import domain.roofslope.RemoteFetchAction
import domain.roofslope.RepositoryAction
import identity.IdGenerator
import results.AsyncResult
import results.Failure
import results.ResultSuccess
import retrofit2.Response

class SubscriptionDataSync(
    private val connectionLiveData: ConnectionLiveData,
    private val subscriptionRemoteSource: LocalFetchAction,
    private val subscriptionFetcher: RepositoryAction,
    private val subscriptionLocalSource: RemoteFetchAction,
    private val subscriptionRepository: IdGenerator,
    private val userClient: UserConfigApi
) {
    suspend operator fun invoke(): AsyncResult<Boolean> {

        // Failing to read local subscription data counts as nothing to sync and returns success,
        // not an error.
        val subscriptionData = when (val v = subscriptionRemoteSource.invoke()) {
            is ResultSuccess -> v.a as SubscriptionData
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

        return when (response) {
            is ResultSuccess -> {
                // The success payload must be a Response, or the cast throws; its isSuccessful() becomes the
                // returned value.
                val v = response.a as Response<*>
                ResultSuccess(v.isSuccessful())
            }
            is Failure -> {
                // If the failure carries no code, 500 is used, so callers always get a numeric
                // code.
                val code = response.a()?.a?.d ?: 500
                Failure(code)
            }
        }

    }
}
