/*
 * Room queries on the InteractionSessionEntity table: the current screen session.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.tracking.data.InteractionSessionEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface InteractionSessionDao {
    @Insert
    suspend fun insertInteractionSession(interactionSessionEntity: InteractionSessionEntity)

    /**
     * No filter: with more than one row, only the first row the query returns is emitted; with
     * none, null.
     */
    @Query("SELECT * FROM interactionsessionentity")
    fun getInteractionSession(): Flow<InteractionSessionEntity?>

    /**
     * No WHERE clause, so every row gets the same screenSession list; an open
     * getInteractionSession Flow then emits the new value.
     */
    @Query("UPDATE interactionsessionentity SET screenSession = :screenSession")
    suspend fun updateInteractionSession(screenSession: List<String>)

    @Query("DELETE FROM interactionsessionentity")
    suspend fun deleteInteractionSession()
}
