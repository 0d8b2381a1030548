/*
 * Callbacks for confirming, cancelling or picking a URL item.
 */
package subscription.confirmation

interface ConfirmationListener {
    fun onConfirmed()
    fun cancel()
    fun onItemSelected(urlAddress: String)
}
