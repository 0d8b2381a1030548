/*
 * Maps stored interaction patterns, keyed by PromptType, to domain InteractionPattern values and
 * stores new ones. Reads return a Flow mapped on the injected dispatcher, and writes switch to
 * that dispatcher. Inserting is first-wins: a type that already has a row keeps its original start
 * date and screen pattern, and later inserts for it do nothing.
 */
package app.tracking.repository

import app.interaction.InteractionPattern
import app.onboarding2.PromptType
import app.tracking.data.InteractionPatternEntity
import app.tracking.data.PatternDao
import data.useraccount.ProjectDataSource
import java.util.Calendar
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class InteractionPatternRepositoryImpl(
    private val interactionPatternDao: PatternDao,
    private val dispatcher: CoroutineDispatcher,
) : ProjectDataSource {
    /**
     * Emits null whenever no row is stored for the type, and a mapped pattern once one is.
     */
    override fun getPattern(projectId: PromptType): Flow<InteractionPattern?> =
        interactionPatternDao.getByType(projectId).map {
            it?.let { item -> InteractionPattern(type = item.type, startDate = item.startDate, screenPattern = item.screenPattern) }
        }.flowOn(dispatcher)

    override suspend fun deleteByType(projectId: PromptType) {
        withContext(dispatcher) {
            interactionPatternDao.deleteByType(projectId)
        }
    }

    override suspend fun insertPattern(project: InteractionPattern) {
        withContext(dispatcher) {
            // A pattern already stored for this type is kept as it is.
            val existing = interactionPatternDao.getByType(project.type).first()
            if(existing != null){
                return@withContext
            } else {
                // The pattern starts the given number of days from now.
                val cal = Calendar.getInstance()
                // Calendar.add rolls over month ends, so three days from the 30th of a 31-day
                // month gives the 2nd of the next month at the same time of day, and negative days
                // move the start back.
                cal.add(Calendar.DAY_OF_MONTH, project.days)
                interactionPatternDao.insert(
                    InteractionPatternEntity(
                        type = project.type,
                        startDate = cal.time,
                        screenPattern = project.screenPattern,
                    ),
                )
            }
        }
    }
}
