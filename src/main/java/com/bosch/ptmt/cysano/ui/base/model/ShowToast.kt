/*
 * Asks the UI to show a toast with the given string resource.
 */
package com.bosch.ptmt.cysano.ui.base.model

import androidx.annotation.StringRes

class ShowToast(@StringRes val stringRes: Int) : UiActionModel()
