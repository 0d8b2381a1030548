/*
 * Declares the remote user-data calls; each one wraps its outcome in an AsyncResult whose error
 * type is Exception.
 */
package data.useraccount

import app.interaction.SubscriptionData
import result.AsyncResult

interface RemoteUserDataSource {

    suspend fun fetchUserData(): AsyncResult<SubscriptionData, Exception>
    suspend fun saveUserData(
        userConfigRequest: SubscriptionData
    ): AsyncResult<Unit, Exception>

    suspend fun logoutUser(): AsyncResult<Unit, Exception>

}
