/*
 * Collects pending operations from the repository held by the container's first dependency, then
 * runs each through the server call that matches its type. syncApiOperations chains the two steps
 * in order, and each call's result picks Complete or Pending for a copy of the operation.
 */
package sync.helper

import com.github.michaelbull.result.Err as ApiFailure
import com.github.michaelbull.result.Ok as ApiSuccess
import app.sync.database.SyncOperationType as ApiOperationType
import app.sync.database.ApiSyncOperationEntity as ApiSyncOperation
import app.sync.database.ApiSyncOperationStatus
import app.di2.KoinAccess as AppContainer
import app.sync.subscription.SubscriptionDataSync as SyncApi

/**
 * Sends the stored API operations that are not yet synced to the server.
 * */
class SyncWorkerHelper(val container: AppContainer, val api: SyncApi) {

    //Returns all operation that are not synced with server
    suspend fun getAllUnSyncedOperations(): List<ApiSyncOperation> {
        val apiSync = container.firstDependency
        val result = arrayListOf<ApiSyncOperation>()
        // Walks every operation type in declaration order and skips null lookups, so the list
        // holds at most one entry per type and is empty when none are found.
        ApiOperationType.values().forEach {
            apiSync.apiSyncOperationRepository.insertPicture(it)?.run {
                result.add(this)
            }
        }
        return result
    }

    suspend fun syncApiOperation(operation: ApiSyncOperation) {
        // Types other than UpdateSubscriptionData match no branch and make no call.
        when (operation.apiSyncOperationType) {
            ApiOperationType.UpdateSubscriptionData -> {
                val apiResult = api()
                // For example, an error of 204 gives Complete, while 300 or 404 gives Pending.
                when (apiResult) {
                    is ApiSuccess<*> -> {
                        apiResult.value
                        operation.copy(apiSyncOperationStatus = ApiSyncOperationStatus.Complete)
                    }
                    is ApiFailure -> {
                        // a 2xx response code still counts as synced
                        operation.copy(apiSyncOperationStatus = if (apiResult.error <= 299 && apiResult.error > 199) ApiSyncOperationStatus.Complete else ApiSyncOperationStatus.Pending)
                    }
                }
            }
        }
    }

    suspend fun syncApiOperations() {
        // Operations run one after another; each suspending call finishes before the next starts.
        getAllUnSyncedOperations().forEach {
            syncApiOperation(it)
        }
    }
}
