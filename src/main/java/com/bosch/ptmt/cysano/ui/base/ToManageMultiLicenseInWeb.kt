/*
 * Sends the user out of the app to a fixed web account page by firing an implicit view intent.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

object ToManageMultiLicenseInWeb : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        val uUrl = "https://vendor-portal.example/user-account"
        // No target class is named, so the system picks an installed app that can view the URL.
        val i = Intent(Intent.ACTION_VIEW)

        i.data = Uri.parse(uUrl)
        activity.startActivity(i)
    }
}
