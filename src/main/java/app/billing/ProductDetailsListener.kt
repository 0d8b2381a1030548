package app.billing

/**
 * Called only after response code 0, with the map ProductDetailsErrorReporter filled.
 */
interface ProductDetailsListener  {
    fun onProductDetailsReceived(productDetails: Map<String, h.f_2>)
}
