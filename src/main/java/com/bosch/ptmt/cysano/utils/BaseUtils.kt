/*
 * Helpers for view models that hand work to the screen hosting them.
 */
package com.bosch.ptmt.cysano.utils

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.Navigate

object BaseUtils {

    /**
     * Shares the given log files (content URIs of the file provider) through the system chooser,
     * started from the screen that observes [viewModel]. Nothing happens for an empty list.
     */
    fun shareLogFiles(viewModel: BaseViewModel, uris: List<Uri>) {
        if (uris.isEmpty()) return
        viewModel.goTo(object : Navigate {
            override fun goTo(activity: AppCompatActivity) {
                val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                    type = "text/plain"
                    putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                activity.startActivity(Intent.createChooser(shareIntent, null))
            }
        })
    }
}
