/*
 * Receives queried subscription product details, keyed by product id.
 */
package app.billing

interface ProductDetailsListener  {
    fun onProductDetailsReceived(productDetails: Map<String, com.android.billingclient.api.ProductDetails>)
}
