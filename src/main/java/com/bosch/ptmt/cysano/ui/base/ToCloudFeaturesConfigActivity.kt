/*
 * Starts CloudFeaturesConfigActivity with an explicit intent on top of the caller, which is not
 * finished and so stays on the back stack.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.bosch.ptmt.cysano.ui.activity.gallenex.CloudFeaturesConfigActivity

object ToCloudFeaturesConfigActivity : Navigate {

    override fun goTo(activity: AppCompatActivity) {
        activity.startActivity(Intent(activity, CloudFeaturesConfigActivity::class.java))
    }
}
