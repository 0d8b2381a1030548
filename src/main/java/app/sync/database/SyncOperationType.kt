package app.sync.database

/**
 * Kinds of API sync operation.
 */
enum class SyncOperationType {
    /**
     * Ordinal 0, which getPendingOperations binds directly; keep it first.
     */
    UpdateSubscriptionData,
}
