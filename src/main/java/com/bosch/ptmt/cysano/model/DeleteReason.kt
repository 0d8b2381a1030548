package com.bosch.ptmt.cysano.model

/**
 * Why an item was deleted: by the user, or by the app itself (e.g. while syncing).
 */
enum class DeleteReason {
    USER_INITIATED,
    SYSTEM_INITIATED
}
