package com.bosch.ptmt.cysano.ui.fragment.consentscreens

import androidx.annotation.LayoutRes
import app.consent.LayoutFragment

/**
 * Base of the consent screens: inflates [contentLayoutId] as the screen's view. Placed in the
 * activity's layout_container it is a plain screen; shown as a dialog, [isFullScreen] stretches the
 * dialog window over the screen (LayoutFragment).
 */
abstract class AbstractConsentDialog(@LayoutRes contentLayoutId: Int, isFullScreen: Boolean) :
    LayoutFragment(contentLayoutId, isFullScreen)
