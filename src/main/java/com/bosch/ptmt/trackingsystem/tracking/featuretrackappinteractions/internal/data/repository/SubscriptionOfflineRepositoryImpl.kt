/*
 * Persists offline subscription data through its DAO, mapping the domain model to an entity on
 * insert and back to the model on read. Every method reports through Result, but only insert
 * catches exceptions. Reading and clearing let DAO exceptions reach the caller, and an empty read
 * becomes an Err value rather than null.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository

import android.util.Log
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.subscriptionData.SubscriptionOfflineDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.subscriptionData.toSubscriptionOfflineModel
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.SubscriptionOfflineModel
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.fromSubscriptionOfflineModel
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.SubscriptionOfflineRepository
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class SubscriptionOfflineRepositoryImpl @Inject constructor(
    private val subscriptionOfflineDao: SubscriptionOfflineDao
) : SubscriptionOfflineRepository {
    /**
     * Both fromSubscriptionOfflineModel and the DAO insert run inside the try, so either failing
     * yields Err(e) after a debug log.
     */
    override suspend fun insertSubscriptionOfflineEntity(subscriptionOfflineModel: SubscriptionOfflineModel): Result<Unit,Exception> {
        return try {
            val subscriptionOfflineEntity = subscriptionOfflineModel.fromSubscriptionOfflineModel()
            subscriptionOfflineDao.insertSubscriptionOfflineEntity(subscriptionOfflineEntity)
            Ok(Unit)
        } catch (e: Exception) {
            Log.d("Failed to insert subscription offline data", e.message.toString())
            Err(e)
        }
    }

    /**
     * The elvis early return turns a missing row into Err(IllegalArgumentException), so callers
     * see "no data" as a failure, not as null.
     */
    override suspend fun getSubscriptionOfflineEntity(): Result<SubscriptionOfflineModel,Exception>{
        val subscriptionOfflineEntity = subscriptionOfflineDao.getSubscriptionOfflineEntity()
            ?: return Err(IllegalArgumentException("No subscription offline data found"))

        return Ok(subscriptionOfflineEntity.toSubscriptionOfflineModel())
    }

    /**
     * Ok is returned unconditionally once the DAO call finishes, whether or not the table held
     * rows.
     */
    override suspend fun clearSubscriptionOfflineTable():Result<Unit,Exception> {
        subscriptionOfflineDao.clearSubscriptionOfflineTable()
       return Ok(Unit)
    }
}
