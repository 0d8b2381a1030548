/*
 * Keeps subscription data in local storage through the DAO, converting between the domain model
 * and the stored entity. Outcomes come back as Result values: saving converts with
 * fromSubscriptionData and inserts, reading maps the DAO's record back with toSubscriptionData,
 * and deleting clears every row.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository

import android.util.Log
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.subscriptionData.SubscriptionDataDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.subscriptionData.toSubscriptionData
import app.interaction.SubscriptionData
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.fromSubscriptionData
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.SubscriptionDataRepository
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class SubscriptionDataRepositoryImpl @Inject constructor(
    private val subscriptionDataDao: SubscriptionDataDao
) : SubscriptionDataRepository {
    /**
     * Conversion and insert share the try, so a failure in either is logged and returned as Err
     * instead of thrown.
     */
    override suspend fun saveSubscriptionData(subscriptionData: SubscriptionData): Result<Unit, Exception> {
        return try {
            val subscriptionDataEntity = subscriptionData.fromSubscriptionData()
            subscriptionDataDao.insertSubscriptionData(subscriptionDataEntity)
            Ok(Unit)
        } catch (e: Exception) {
            Log.d("Failed to insert subscriptionData", e.message.toString())
            Err(e)
        }
    }

    /**
     * A null from the DAO becomes Err(IllegalArgumentException) through the elvis early return;
     * DAO exceptions are not caught here.
     */
    override suspend fun getSubscriptionData(): Result<SubscriptionData, Exception> {
        val subscriptionDataEntity = subscriptionDataDao.getSubscriptionData()
            ?: return Err(IllegalArgumentException("No subscriptionData found"))

        return Ok(subscriptionDataEntity.toSubscriptionData())
    }
    /**
     * Returns Ok even when nothing was stored; a DAO exception propagates to the caller.
     */
    override suspend fun deleteSubscriptionData():Result<Unit,Exception>{
        subscriptionDataDao.deleteAll()
        return Ok(Unit)
    }
}
