/*
 * Use case whose execute call fetches user data from the remote user data source.
 */
package domain.roofslope

import data.useraccount.RemoteUserDataSource
import usecase.UseCase

class LocalFetchAction(private val repository: RemoteUserDataSource) : UseCase() {

    override suspend fun execute() = repository.fetchUserData()
}
