/*
 * Opens a fixed account web address in whichever external app handles ACTION_VIEW for it.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity

object ToEditDataInWeb : Navigate {

    override fun goTo(activity: AppCompatActivity) {
        activity.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://account.example/user-account"))
        )
    }
}
