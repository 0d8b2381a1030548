/*
 * Sends the press through the OnBackPressedDispatcher, so enabled back callbacks run before the
 * default finish.
 */
package com.bosch.ptmt.cysano.ui.base

import androidx.appcompat.app.AppCompatActivity

/**
 * navigator to the activity's back event
 */
object ToBack : Navigate {

    override fun goTo(activity: AppCompatActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
