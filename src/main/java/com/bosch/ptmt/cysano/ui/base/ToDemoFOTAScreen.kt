/*
 * Opens FirmwareUpdateActivity with no extras, stacked over the caller, which stays alive beneath
 * it.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity


object ToDemoFOTAScreen : Navigate {

    override fun goTo(activity: AppCompatActivity) {
        activity.startActivity(Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.fota.FirmwareUpdateActivity"))
    }
}
