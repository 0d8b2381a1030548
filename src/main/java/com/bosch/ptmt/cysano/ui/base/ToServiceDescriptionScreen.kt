/*
 * Opens an address given at construction in an external viewer, and logs rather than throws when
 * no app can handle it.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.cysano.utils.Logger

class ToServiceDescriptionScreen(private val urlResource: String = "") : Navigate {
    override fun applyBottomUpTransition(activity: AppCompatActivity) {
        return super.applyBottomUpTransition(activity)
    }

    override fun applyRightToLeftTransition(activity: AppCompatActivity) {
        return super.applyRightToLeftTransition(activity)
    }

    override fun goTo(activity: AppCompatActivity) {
        try {
            // Uri.parse does not validate its input, so a malformed address only fails, if at all,
            // when the intent is resolved.
            val webPage = Uri.parse(urlResource)
            val intent = Intent(Intent.ACTION_VIEW, webPage)
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.e("Activity not found exception", e)
        }
    }
}
