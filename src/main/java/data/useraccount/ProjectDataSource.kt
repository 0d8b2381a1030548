/*
 * Stores interaction patterns keyed by prompt type, with an observable read that may emit null, an
 * insert, and a delete by type.
 */
package data.useraccount

import app.interaction.InteractionPattern
import app.onboarding2.PromptType
import kotlinx.coroutines.flow.Flow

interface ProjectDataSource {

    fun getPattern(projectId: PromptType): Flow<InteractionPattern?>
    suspend fun insertPattern(project: InteractionPattern)
    suspend fun deleteByType(projectId: PromptType)

}
