/*
 * What a screen that shows a promotion of its own (not through the promotion kit's view) reports
 * back: the promotion was shown, selected or dismissed.
 */
package com.bosch.ptmt.promotionkit.main

import com.bosch.ptmt.promotionkit.model.PromotionTarget

interface ExternalPromotionCallback {
    fun onShow(target: PromotionTarget)

    fun onSelected(target: PromotionTarget)

    fun onDismissed(target: PromotionTarget)
}
