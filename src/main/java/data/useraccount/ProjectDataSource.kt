package data.useraccount

import app.interaction.InteractionPattern
import app.onboarding2.PromptType
import kotlinx.coroutines.flow.Flow

/**
 * Project storage keyed by PromptType; the observed flow may emit null.
 */
interface ProjectDataSource {

    fun observeProject(id: PromptType): Flow<InteractionPattern?>
    suspend fun updateProject(edit: InteractionPattern)
    suspend fun deleteProject(id: PromptType)

}
