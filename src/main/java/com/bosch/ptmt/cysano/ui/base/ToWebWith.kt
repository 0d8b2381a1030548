/*
 * Opens the given URL in whichever app the user picks from a system chooser titled openWith,
 * instead of a default handler.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity

class ToWebWith(
    private val url: String,
    private val openWith: String
) : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        activity.startActivity(Intent.createChooser(intent, openWith))
    }
}
