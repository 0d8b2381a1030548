/*
 * Opens this app's Play Store listing so the user can update it: the Play Store app when one
 * handles market links, otherwise the web listing (as AppUpdateActivity does).
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

object ToPlayStoreForAppUpdate : Navigate {

    override fun goTo(activity: AppCompatActivity) {
        val appPackageName = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }
    }
}
