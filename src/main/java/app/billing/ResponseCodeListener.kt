/*
 * Receives the response code when a purchase query or flow brings no purchases.
 */
package app.billing

interface ResponseCodeListener {
    fun onResponseCode(responseCode: Int)
}
