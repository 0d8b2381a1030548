/*
 * A stateless singleton that starts TealiumTraceActivity from the given activity with no extras,
 * leaving the caller on the back stack.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity


object ToTealiumTraceActivity : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.activity.TealiumTraceActivity")
        activity.startActivity(intent)
    }
}
