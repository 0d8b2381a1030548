package sync.helper

import apiresult.ApiFailure
import apiresult.ApiSuccess
import apisync.ApiOperationType
import apisync.ApiSyncOperation
import di.AppContainer
import network.SyncApi

/**
 * Sends the stored API operations that are not yet synced to the server.
 * */
class SyncWorkerHelper(val container: AppContainer, val api: SyncApi) {

    //Returns all operation that are not synced with server
    suspend fun getAllUnSyncedOperations(): List<ApiSyncOperation> {
        val apiSync = container.components.apiSyncOperationHolder
        val result = arrayListOf<ApiSyncOperation>()
        // At most one operation per type is collected, because findUnsyncedOperation yields a
        // single nullable result; types without one are skipped, giving an empty list when none
        // exist.
        ApiOperationType.values().forEach {
            apiSync.value.apiSyncOperationRepository.findUnsyncedOperation(it)?.run {
                result.add(this)
            }
        }
        return result
    }

    suspend fun syncApiOperation(operation: ApiSyncOperation) {
        when (operation.operationType) {
            ApiOperationType.DEVICE_DETAILS -> {
                val apiResult = api.sendDeviceDetails()
                when (apiResult) {
                    is ApiSuccess -> {
                        apiResult.data
                        operation.copy(status = 2)
                    }
                    is ApiFailure -> {
                        // a 2xx response code still counts as synced
                        operation.copy(status = if (apiResult.code <= 299 && apiResult.code > 199) 2 else 1)
                    }
                }
            }
        }
    }

    /**
     * Operations are sent one at a time in ApiOperationType.values() order; an exception from one
     * call stops the remaining ones.
     */
    suspend fun syncApiOperations() {
        getAllUnSyncedOperations().forEach {
            syncApiOperation(it)
        }
    }
}
