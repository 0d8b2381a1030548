/*
 * The two severities a SyncError can carry: Error or Warning.
 */
package com.bosch.ptmt.cysano.data.error

enum class SyncErrorType {
    Error,
    Warning,
}
