package com.bosch.ptmt.promotionkit.model

/**
 * Relative weights of internal and external promotions; stored inside PromotionConfig as JSON.
 */
data class PromotionTypeWeight(val internal: Int = 1, val external: Int = 1)
