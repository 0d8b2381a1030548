/*
 * Asks the UI to close its bottom drawer.
 */
package com.bosch.ptmt.cysano.ui.base.model

object CloseBottomDrawer : UiActionModel()
