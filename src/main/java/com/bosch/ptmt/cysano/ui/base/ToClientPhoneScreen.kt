/*
 * Opens the dialer with the client's phone number filled in, using ACTION_DIAL so the user still
 * has to press call.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity

import com.bosch.ptmt.cysano.utils.Logger

class ToClientPhoneScreen(private val phone: String) : Navigate {

    override fun goTo(activity: AppCompatActivity) {
        try {
            val phoneIntent = Intent(Intent.ACTION_DIAL)
            phoneIntent.data = Uri.parse("tel:$phone")
            activity.startActivity(phoneIntent)
        } catch (e: ActivityNotFoundException) {
            Logger.e("Activity not found exception", e)
        }
    }

}
