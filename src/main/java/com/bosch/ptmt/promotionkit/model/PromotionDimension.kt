/*
 * Height and width pair that Promotion stores as its displayDimension.
 */
package com.bosch.ptmt.promotionkit.model

data class PromotionDimension(val height: Double, val width: Double)
