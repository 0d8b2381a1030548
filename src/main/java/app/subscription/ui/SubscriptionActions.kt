/*
 * A cancel and a confirm callback, handed to the subscription screen.
 */
package app.subscription.ui

interface SubscriptionActions {
    fun onCancel()
    fun onConfirm()
}
