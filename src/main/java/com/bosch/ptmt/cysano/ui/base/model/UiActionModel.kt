/*
 * Base of the requests a view model posts for its activity to act on (pop-ups, toasts, drawers).
 */
package com.bosch.ptmt.cysano.ui.base.model

import app.ui.dialog.DialogState

abstract class UiActionModel : DialogState()
