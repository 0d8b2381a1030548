/*
 * Moves subscription records between the DAO's SubscriptionDataEntity and the domain
 * SubscriptionData, copying the same five fields in each direction, with the entity's id mapped to
 * subscriptionId. Each operation returns an AsyncResult instead of a bare value.
 */
package app.tracking.repository

import android.util.Log
import app.interaction.SubscriptionData
import app.subscription.data.SubscriptionDao
import app.subscription.data.SubscriptionDataEntity
import app.util.result.AsyncResult
import app.util.result.Failure
import app.util.result.ResultSuccess
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.SubscriptionDataRepository

class SubscriptionDataRepositoryImpl(
    private val subscriptionDataDao: SubscriptionDao,
) : SubscriptionDataRepository {

    override suspend fun getSubscriptionData(): AsyncResult<SubscriptionData, Exception> {
        // Returns null when no subscription is stored, which is the only case that leads to the
        // Failure below.
        val subscriptionData = subscriptionDataDao.getSubscription()
        if( subscriptionData != null) {
            return ResultSuccess(value = SubscriptionData(subscriptionId = subscriptionData.id,
                subscriptionNewType = subscriptionData.subscriptionNewType,
                timeOfStatusChanged = subscriptionData.timeOfStatusChanged,
                billingId = subscriptionData.billingId,
                uniqueSubscriptionStoreId = subscriptionData.uniqueSubscriptionStoreId))
        }
        // A missing record is reported as a Failure with an IllegalArgumentException, not as a
        // thrown exception.
        return Failure(IllegalArgumentException("No subscriptionData found"))
    }

    override suspend fun saveSubscriptionData(subscriptionData: SubscriptionData): AsyncResult<Unit, Exception> {

        // Only the insert is guarded, so an exception from the DAO is logged and returned as a
        // Failure instead of reaching the caller.
        try {
            subscriptionDataDao.insertSubscription(SubscriptionDataEntity(id = subscriptionData.subscriptionId,
                subscriptionNewType = subscriptionData.subscriptionNewType,
                timeOfStatusChanged = subscriptionData.timeOfStatusChanged,
                billingId =subscriptionData.billingId,
                uniqueSubscriptionStoreId = subscriptionData.uniqueSubscriptionStoreId))
            return ResultSuccess(Unit)
        } catch ( e: Exception) {
            // The first Log argument is used as the tag; a null exception message is logged as the
            // text "null" because of toString().
            Log.d("Failed to insert subscriptionData", e.message.toString())
            return Failure(e)
        }
    }

    override suspend fun deleteSubscriptionData(): AsyncResult<Unit, Exception> {
        // deleteAll has no try block, so any exception it throws goes to the caller instead of
        // becoming a Failure.
        subscriptionDataDao.deleteAll()
        return ResultSuccess(Unit)
    }
}
