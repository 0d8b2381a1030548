package data.useraccount

import app.interaction.Interaction
import kotlinx.coroutines.flow.Flow

/**
 * Keeps project deletion records; observers receive them as a mutable list.
 */
interface ProjectDeleteDataSource {

    fun observeDeletions(): Flow<MutableList<Interaction>>
    suspend fun insertDeletion(edit: Interaction)
    suspend fun clearDeletions()

}
