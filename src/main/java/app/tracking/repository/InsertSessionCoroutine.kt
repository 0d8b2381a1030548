/*
 * Adds a screen session id to one stored interaction-session record. It reads the DAO's current
 * state once, then either inserts a new record or writes back the list with the new id added.
 */
package app.tracking.repository

import app.tracking.data.InteractionSessionEntity
import java.util.Date
import kotlinx.coroutines.flow.first

class InsertSessionCoroutine (
    private val repository: InteractionSessionRepositoryImpl,
    private val sessionId: String,
) {
    // Appends the session id to the stored record, or creates the first record if none exists.
    suspend operator fun invoke() {
        val dao = this.repository.interactionSessionDao
        // first() suspends until the DAO flow emits once and then stops collecting; a null value
        // means no record exists yet.
        val data = dao.getAll().first()
        if (data == null ) {
            // A new record always gets id 1, the current time as its start date and a one-element
            // list.
            dao.insert(
                InteractionSessionEntity(
                    id = 1 ,
                    startDate = Date(),
                    screenSession = listOf(sessionId)
                )
            )
        }
        else {
            // The stored list is copied into a mutable list so that the id can be added to the end
            // without changing the original.
            val previousList = data.screenSession.toMutableList()
            previousList.add(sessionId)
            val updatedSession = data.copy(screenSession = previousList)
            dao.updateScreenSession(updatedSession.screenSession)
        }
    }
}
