/*
 * Module-internal exception; the secondary constructor wraps a cause and leaves the message null.
 */
package com.bosch.ptmt.promotionkit.model

internal class PromotionException constructor(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {
    internal constructor(cause: Throwable) : this(null, cause)
}
