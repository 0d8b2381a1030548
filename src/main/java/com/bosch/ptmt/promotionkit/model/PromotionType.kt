/*
 * Promotion categories whose toString gives the lowercase name, so HERO prints "hero".
 */
package com.bosch.ptmt.promotionkit.model

import java.util.Locale

enum class PromotionType {
    INTERNAL,
    EXTERNAL,
    HERO;

    override fun toString(): String {
        return super.toString().lowercase(Locale.ROOT)
    }

    companion object {
        fun fromJsonValue(value: String?): PromotionType? {
            // Matching is case-insensitive, so "Hero" gives HERO; an unknown non-empty value such
            // as "promo" makes first() throw NoSuchElementException instead of returning null.
            return if (value.orEmpty().isEmpty() || value == "null") {
                null
            } else values().first { it.name.equals(value, true) }
        }
    }
}
