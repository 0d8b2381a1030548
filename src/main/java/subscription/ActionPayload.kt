package subscription

import app.measure.AppContext

/**
 * Both fields have defaults, so ActionPayload() builds an empty payload.
 */
data class ActionPayload(
	val productDetails: AppContext? = null,
	val isCloudSupported: Boolean = false
)
