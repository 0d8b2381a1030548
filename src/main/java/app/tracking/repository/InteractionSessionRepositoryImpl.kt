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
    private val interactionSessionDao: SessionDao,
    private val dispatcher: CoroutineDispatcher,
) : LocalUserConfigDataSource {
    /**
     * Stores a new session starting at the current time, with id as its screenSession. Nothing is
     * read back.
     */
    override suspend fun fetchConfiguration(id: String) {
        withContext(dispatcher) {
            interactionSessionDao.insert(InteractionSessionEntity(startDate = Date(), screenSession = id))
        }
    }

    override suspend fun deleteSession() {
        withContext(dispatcher) {
            interactionSessionDao.deleteAll()
        }
    }

    /**
     * Emits null while getAll yields no row. Otherwise it emits the row's start date and screen
     * session, mapped on the injected dispatcher.
     */
    override fun getSession(): Flow<InteractionSession?> =
        interactionSessionDao.getAll().map {
                item ->
            item?.let {
                InteractionSession(startDate = it.startDate, screenSession = it.screenSession)
            }
        }.flowOn(dispatcher)
}
