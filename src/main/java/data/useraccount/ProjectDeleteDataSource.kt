/*
 * Stores interactions as an observable list, with single inserts and a bulk clear.
 */
package data.useraccount

import app.interaction.Interaction
import kotlinx.coroutines.flow.Flow

interface ProjectDeleteDataSource {

    fun getAllInteractions(): Flow<List<Interaction>>
    suspend fun insertType(project: Interaction)
    suspend fun clearDeletions()

}
