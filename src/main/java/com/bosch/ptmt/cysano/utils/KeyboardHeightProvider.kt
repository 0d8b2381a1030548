/*
 * A popup window that also observes a lifecycle: pausing dismisses it, resuming expects it to be
 * showing, and destroying detaches it from the lifecycle.
 */
package com.bosch.ptmt.cysano.utils

import android.widget.PopupWindow
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class KeyboardHeightProvider : PopupWindow(), DefaultLifecycleObserver {

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(null)
        // Dismisses on every pause, so the popup is not left on screen while the owner is paused.
        dismiss()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        contentView.viewTreeObserver.addOnGlobalLayoutListener(null)
        // Resuming while the popup is not showing fails
        if (!isShowing) {
            throw NullPointerException()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Unregisters itself, so the destroyed lifecycle no longer holds this observer.
        owner.lifecycle.removeObserver(this)
    }

}
