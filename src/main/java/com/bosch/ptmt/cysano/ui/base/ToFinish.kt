/*
 * Closes the calling activity, returning to the screen beneath it.
 */
package com.bosch.ptmt.cysano.ui.base

import androidx.appcompat.app.AppCompatActivity

object ToFinish : Navigate {

    override fun goTo(activity: AppCompatActivity) {
        activity.finish()
    }
}
