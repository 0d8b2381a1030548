package app.consent

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

/**
 * Consent screen base: inflates [contentLayoutId] as its view. Placed in a container it acts as a
 * plain screen; shown as a dialog, [isFullScreen] stretches the dialog window over the screen.
 */
abstract class LayoutFragment(@LayoutRes contentLayoutId: Int, val isFullScreen: Boolean) :
    DialogFragment(contentLayoutId) {

    override fun onStart() {
        super.onStart()
        if (showsDialog && isFullScreen) {
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
