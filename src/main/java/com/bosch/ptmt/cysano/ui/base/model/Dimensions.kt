/*
 * Holds width and height, with depth optional and null when not given.
 */
package com.bosch.ptmt.cysano.ui.base.model

data class Dimensions(val width: Double, val height: Double, val depth: Double? = null)
