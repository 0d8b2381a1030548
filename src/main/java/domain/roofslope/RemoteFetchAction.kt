/*
 * Use case whose execute call logs the user out through the remote user data source.
 */
package domain.roofslope

import data.useraccount.RemoteUserDataSource
import usecase.UseCase

class RemoteFetchAction(private val repository: RemoteUserDataSource) : UseCase() {

    override suspend fun execute() = repository.logoutUser()
}
