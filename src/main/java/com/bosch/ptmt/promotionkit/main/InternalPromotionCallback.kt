package com.bosch.ptmt.promotionkit.main

import com.bosch.ptmt.promotionkit.model.PromotionTarget

/**
 * Events of a banner the promotion manager shows inside the app's own view.
 */
interface InternalPromotionCallback {
    fun onShow(target: PromotionTarget)

    fun onSelected(target: PromotionTarget)

    fun onDismissed(target: PromotionTarget)

    fun onError(throwable: Throwable)
}
