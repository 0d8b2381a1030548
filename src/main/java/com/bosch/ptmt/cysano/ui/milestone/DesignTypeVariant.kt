/*
 * Names two design variants, DESIGN_TYPE_A and DESIGN_TYPE_B, in that order.
 */
package com.bosch.ptmt.cysano.ui.milestone

enum class DesignTypeVariant {
    DESIGN_TYPE_A, DESIGN_TYPE_B
}
