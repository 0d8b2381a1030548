/*
 * Keeps the interaction session, which callers read as a Flow and write through
 * InsertSessionCoroutine. Writes and deletes switch to the injected dispatcher, and the read flow
 * is mapped on it too.
 */
package app.tracking.repository

import app.interaction.InteractionSession
import app.tracking.data.InteractionSessionEntity
import app.tracking.data.SessionDao
import data.useraccount.LocalUserConfigDataSource
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class InteractionSessionRepositoryImpl(
    val interactionSessionDao: SessionDao,
    private val dispatcher: CoroutineDispatcher,
) : LocalUserConfigDataSource {
    /**
     * Adds id to the stored session's screens, or stores a new session starting now with id as
     * its only screen (InsertSessionCoroutine).
     */
    override suspend fun fetchConfiguration(id: String) {
        withContext(dispatcher) {
            // Builds and invokes the object at once inside the dispatcher context, so its work
            // runs there, with a fresh instance for each call.
            InsertSessionCoroutine(this@InteractionSessionRepositoryImpl, id)()
        }
    }

    override suspend fun deleteSession() {
        withContext(dispatcher) {
            interactionSessionDao.deleteAll()
        }
    }

    /**
     * Emits null while no session is stored; the entity's screenSession becomes the domain
     * screenPattern.
     */
    override fun getSession(): Flow<InteractionSession?> =
        interactionSessionDao.getAll().map {
                item ->
            item?.let {
                InteractionSession(startDate = it.startDate, screenPattern = it.screenSession)
            }
        }.flowOn(dispatcher)
}
