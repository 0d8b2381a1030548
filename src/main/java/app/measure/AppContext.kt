package app.measure

/**
 * A Play Store product's details (price phases, offers) under the name the subscription code uses.
 */
typealias AppContext = com.android.billingclient.api.ProductDetails
