/*
 * Starts CloudFeaturesConfigActivity with an explicit intent on top of the caller, which is not
 * finished and so stays on the back stack.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity


object ToCloudFeaturesConfigActivity : Navigate {

    override fun goTo(activity: AppCompatActivity) {
        activity.startActivity(Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.activity.gallenex.CloudFeaturesConfigActivity"))
    }
}
