/*
 * Declares a no-argument callback, onEvent, for implementers to run when notified.
 */
package app.signup

interface SignUpEventListener {
    fun onEvent()
}
