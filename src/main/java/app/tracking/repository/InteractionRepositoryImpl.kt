/*
 * Exposes active interactions as a Flow of domain Interaction lists and records interactions per
 * type. Recording checks once whether the type already has a count. A known type gets its count
 * updated with the new date, and an unknown type gets a fresh row. Reads and inserts run on the
 * injected dispatcher, while clearing calls the DAO directly.
 */
package app.tracking.repository

import app.interaction.Interaction
import app.tracking.data.InteractionDao
import app.tracking.data.InteractionEntity
import data.useraccount.ProjectDeleteDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class InteractionRepositoryImpl(
    private val interactionDao: InteractionDao,
    private val dispatcher: CoroutineDispatcher,
) : ProjectDeleteDataSource {
    override fun getAllInteractions(): Flow<List<Interaction>> =
        interactionDao.getActiveInteractions().map { list ->
            list.map { Interaction(it.type, it.count, it.date) }
        }.flowOn(dispatcher)

    override suspend fun clearDeletions() {
        interactionDao.deleteAll()
    }

    override suspend fun insertType(project: Interaction) {
        withContext(dispatcher) {
            // A known type is updated, an unknown one gets a new row.
            val existingCount = interactionDao.getCountByType(project.type).first()
            if(existingCount != null){
                // Only the type and date are passed here, so project.count is not used on this
                // path, and any change to the stored count is left to updateCount.
                interactionDao.updateCount(project.type, project.date)
            } else {
                interactionDao.insert(InteractionEntity(id = 0, type = project.type, date = project.date, count = project.count))
            }
        }
    }
}
