/*
 * Cleanup result for a Compose DisposableEffect that detaches both the insets animation callback
 * and the insets listener from the view when the effect leaves composition.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.ViewCompat

internal class ViewInsetsCallbackRemover(private val view: View) : DisposableEffectResult {
    override fun dispose() {
        ViewCompat.setWindowInsetsAnimationCallback(view, null)
        ViewCompat.setOnApplyWindowInsetsListener(view, null)
    }
}
