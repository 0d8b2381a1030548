/*
 * A stateless singleton that starts the trash screen without extras or flags, keeping the caller
 * beneath it.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.bosch.ptmt.cysano.ui.trash.TrashActivity

object ToTrashActivity : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent(activity, TrashActivity::class.java)
        activity.startActivity(intent)
    }
}
