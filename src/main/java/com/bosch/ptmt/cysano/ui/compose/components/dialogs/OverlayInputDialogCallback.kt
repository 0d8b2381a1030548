/*
 * Tracks the on-screen keyboard height while the keyboard animates, writing it into a Compose int
 * state each frame so layout can follow the keyboard.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.compose.runtime.MutableIntState
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

/**
 * DISPATCH_MODE_STOP keeps child views from receiving these animation callbacks.
 */
internal class OverlayInputDialogCallback(
    private val keyboardHeight: MutableIntState
) : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_STOP) {
    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {
        // Keyboard height without the navigation bar, never negative
        val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val navBarBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        // Example: ime 900 and navigation bar 120 give 780, while ime 0 gives -120, clamped to 0.
        val bottomInset = (imeBottom - navBarBottom).coerceAtLeast(0)
        keyboardHeight.intValue = bottomInset
        return insets
    }
}
