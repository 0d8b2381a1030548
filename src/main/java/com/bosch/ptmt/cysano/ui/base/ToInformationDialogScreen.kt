/*
 * Opens the information dialog screen as a new activity on top of the given activity, passing no
 * extras.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

object ToInformationDialogScreen : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        activity.startActivity(Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.informationDialog.InformationDialogActivity"))
    }
}
