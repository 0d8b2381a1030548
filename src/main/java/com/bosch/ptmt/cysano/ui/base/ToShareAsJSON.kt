/*
 * Offers a file to other apps through the system share chooser. The file is typed as JSON, and
 * both the subject and the chooser title come from the last segment of its URI.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

class ToShareAsJSON(private val fileUri: Uri) : Navigate {
    override fun applyBottomUpTransition(activity: AppCompatActivity) {
        super.applyBottomUpTransition(activity)
    }

    override fun applyRightToLeftTransition(activity: AppCompatActivity) {
        super.applyRightToLeftTransition(activity)
    }

    override fun goTo(activity: AppCompatActivity) {
        // lastPathSegment is null for a URI with no path, and then both the subject and the
        // chooser title are null.
        val subject = fileUri.lastPathSegment
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, fileUri)
            putExtra(Intent.EXTRA_SUBJECT, subject)
            // The read grant lets the receiving app open the URI even though it holds no
            // permission of its own for it.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            type = "text/json"
        }
        val chooser = Intent.createChooser(intent, subject)
        activity.startActivity(chooser)
    }
}
