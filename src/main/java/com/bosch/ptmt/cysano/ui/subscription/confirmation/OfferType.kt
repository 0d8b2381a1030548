/*
 * The kind of introductory offer a regular product carries.
 */
package com.bosch.ptmt.cysano.ui.subscription.confirmation

enum class OfferType {
    DISCOUNT,
    FREE_TRIAL
}
