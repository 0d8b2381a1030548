package data.useraccount

import app.interaction.InteractionSession
import kotlinx.coroutines.flow.Flow

/**
 * Local user configuration; both the flow and fetch may yield null.
 */
interface LocalUserConfigDataSource {

    fun observeConfiguration(): Flow<InteractionSession?>

    suspend fun fetchConfiguration(userId: String): InteractionSession?

    suspend fun saveConfiguration()

}
