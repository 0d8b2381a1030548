/*
 * One license amount of the multi-license dialog, with its prices and store product.
 */
package com.bosch.ptmt.cysano.ui.subscription.overview

/**
 * isSelected is a var: the dialog marks the chosen amount in place.
 */
data class MultiLicenceOption(
    val licenceAmount: Int = 0,
    val licencePrice: String = "",
    val totalPrice: String = "",
    val sku: String = "",
    val isCurrentSubscription: Boolean = false,
    var isSelected: Boolean = false,
    val token: String = ""
)
