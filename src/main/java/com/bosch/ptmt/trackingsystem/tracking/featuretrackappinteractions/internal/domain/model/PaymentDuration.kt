/*
 * Billing period of a stored product; the product table keeps its name as text ('MONTH', 'YEAR').
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model

enum class PaymentDuration {
    MONTH,
    YEAR
}
