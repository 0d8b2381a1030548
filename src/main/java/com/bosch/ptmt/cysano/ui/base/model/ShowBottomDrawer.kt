/*
 * Asks the UI to open its bottom drawer.
 */
package com.bosch.ptmt.cysano.ui.base.model

object ShowBottomDrawer : UiActionModel()
