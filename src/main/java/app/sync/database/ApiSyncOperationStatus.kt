package app.sync.database

/**
 * Processing state of an API sync operation; stored by ordinal.
 */
enum class ApiSyncOperationStatus {
    Pending,
    /**
     * Ordinal 1; queries compare the stored status with 1, so keep this position.
     */
    Complete,
}
