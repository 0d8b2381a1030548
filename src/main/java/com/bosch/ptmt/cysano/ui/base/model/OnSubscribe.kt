/*
 * Asks the UI to start the purchase flow of the chosen subscription.
 */
package com.bosch.ptmt.cysano.ui.base.model

object OnSubscribe : UiActionModel()
