/*
 * Input of the subscription card actions: the store product the card stands for and the flags
 * that decide how the card is offered.
 */
package com.bosch.ptmt.cysano.ui.subscription.overview

/**
 * Every property has a default, so ActionPayload() is the payload of a card with no store
 * product (the basic card).
 */
data class ActionPayload(
    val productId: String = "",
    val isPurchaseFromDifferentStore: Boolean = false,
    val isAllowedAgain: Boolean = false,
    val isCloudSupported: Boolean = false
)
