/*
 * A stateless singleton that starts the trash screen without extras or flags, keeping the caller
 * beneath it.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity


object ToTrashActivity : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.trash.TrashActivity")
        activity.startActivity(intent)
    }
}
