/*
 * Shares one PNG image through the system chooser, started straight from the given activity with
 * no result expected.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

class ToShareImageActivity(
    private val title: String,
    private val uri: Uri
) : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        val sharingIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            // This lets the receiving app read the content Uri even if it has no permission of its
            // own for it.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        activity.startActivity(Intent.createChooser(sharingIntent, title))
    }
}
