/*
 * Screen state of the splash screen. The splash shows a fixed layout and posts no state, so the
 * item carries no fields; it fills the BaseActivity type slot.
 */
package com.bosch.ptmt.cysano.ui.splash

import com.bosch.ptmt.cysano.ui.base.BaseUiItem

class SplashUiItem : BaseUiItem()
