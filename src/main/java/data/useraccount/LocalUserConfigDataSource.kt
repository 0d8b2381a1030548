package data.useraccount

import app.interaction.InteractionSession
import kotlinx.coroutines.flow.Flow

/**
 * Local user configuration; the flow may yield null.
 */
interface LocalUserConfigDataSource {

    fun getSession(): Flow<InteractionSession?>

    suspend fun fetchConfiguration(id: String)

    suspend fun deleteSession()

}
