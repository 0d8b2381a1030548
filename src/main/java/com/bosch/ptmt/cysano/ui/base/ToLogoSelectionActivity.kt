/*
 * Opens the logo selection screen for one chosen image.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

class ToLogoSelectionActivity(private val uri: Uri) : Navigate {

    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.logo.LogoSelectionActivity")
        // The Uri is sent as its string form under "image_uri", so the receiver must parse it back
        // into a Uri.
        intent.putExtra("image_uri", uri.toString())
        activity.startActivity(intent)
    }
}
