/*
 * Opens the user's mail app with a new message addressed to the given email.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.cysano.utils.Logger

internal class ToClientEmailScreen(private val email: String) :
    Navigate {

    override fun goTo(activity: AppCompatActivity) {
        try {
            val data = Uri.parse(
                String.format("mailto:%s", email)
            )
            // ACTION_SENDTO with mailto data matches only apps that handle email.
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                this.data = data
            }
            activity.startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            // If no email app is installed, the error is only logged.
            Logger.e("Activity not found exception", exception)
        }
    }
}
