/*
 * Hands a free-text address to any app that handles geo URIs, such as a map app.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.cysano.utils.Logger
import java.net.URLEncoder

internal class ToClientAddressScreen(private val address: String) :
    Navigate {

    override fun goTo(activity: AppCompatActivity) {
        try {
            // The address is URL-encoded, so "1 Main St" becomes geo:0,0?q=1+Main+St. The 0,0
            // coordinates defer to the query.
            val uri = String.format(
                "geo:0,0?q=%s",
                URLEncoder.encode(address, "UTF-8")
            )
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(uri)
                )
            )
        } catch (exception: ActivityNotFoundException) {
            // If no installed app handles geo URIs, the error is logged and the user stays on the
            // current screen.
            Logger.e("Activity not found exception", exception)
        }
    }
}
