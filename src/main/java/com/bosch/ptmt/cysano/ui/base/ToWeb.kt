/*
 * Opens a web page in the browser (ToWebWith does the same through a chooser).
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

class ToWeb(private val url: String) : Navigate {

    override fun goTo(activity: AppCompatActivity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
