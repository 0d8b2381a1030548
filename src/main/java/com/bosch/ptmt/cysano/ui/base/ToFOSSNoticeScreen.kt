/*
 * Opens the address stored in the string resource foss_cloud_world in an external app, using
 * ACTION_VIEW.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity

import com.bosch.ptmt.cysano.R

object ToFOSSNoticeScreen : Navigate {

    override fun goTo(activity: AppCompatActivity) {
        val uri = Uri.parse(activity.getString(R.string.foss_cloud_world))
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

}
