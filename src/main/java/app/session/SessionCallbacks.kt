/*
 * Callbacks that react to session expiry and to a retry.
 */
package app.session

interface SessionCallbacks {
    fun onExpired()
    fun onRetry()
}
