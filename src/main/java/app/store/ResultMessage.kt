package app.store

import com.bosch.ptmt.cloudconnectionhandler.core.framework.error.CloudError

/**
 * Only tag takes part in equals, hashCode and toString; shown and error are body properties.
 */
data class ResultMessage<T>(@JvmField val tag: String) {
    @JvmField
    var shown = false
    @JvmField
    var error: CloudError? = null
    /** Why the operation failed, for the log; null when nothing was said. */
    @JvmField
    var message: String? = null
}
