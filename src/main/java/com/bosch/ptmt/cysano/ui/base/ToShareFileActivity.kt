/*
 * Shares one file's content Uri as text through the system chooser, titled with the file name and
 * given a subject. It starts the chooser through the caller's result launcher, so the caller's
 * callback runs when the chooser closes.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity

class ToShareFileActivity(
    private val title: String,
    private val uri: Uri,
    private val fileName: String,
    private val exportActivityForResult: ActivityResultLauncher<Intent>
) : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_STREAM, uri)
            type = "text/*"
        }
        // The chooser, not the bare send intent, is launched, so the user always picks the target
        // app.
        exportActivityForResult.launch(Intent.createChooser(shareIntent, fileName))
    }
}
