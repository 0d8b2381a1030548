/*
 * Contract of the promotion kit. presentIfNeededExternal returns a PromotionTarget or null for the
 * caller to show. presentIfNeededInternal shows a promotion in the given container and reports
 * back through the callback.
 */
package com.bosch.ptmt.promotionkit.main

import android.view.ViewGroup
import com.bosch.ptmt.promotionkit.model.PromotionTarget

/**
 * Fetches promotions and decides whether and which one to present.
 */
interface PromotionManager {
    suspend fun presentIfNeededExternal(countryCode: String, displayStyle: String): PromotionTarget?

    fun presentIfNeededInternal(
        countryCode: String,
        displayStyle: String,
        container: ViewGroup,
        callback: InternalPromotionCallback
    )

    fun saveDismissalDate()

    fun forceShowPromotion(forced: Boolean)

    fun resetConfig(forceRefetch: Boolean)

    fun setPlatformId(platformId: String)
}
