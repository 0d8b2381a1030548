/*
 * Opens CloudSignupActivity through a launcher that the caller supplies, so the result goes to the
 * callback the caller registered with it.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity


class ToCloudSignUpScreenWithResult(
    private val cloudSignUpActivityForResult: ActivityResultLauncher<Intent>,
    private val isRegisteredOutsideOfMEON: Boolean = false
) : Navigate {

    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.registration.CloudSignupActivity")
        intent.putExtra("IS_REGISTERED_OUTSIDE_OF_MEON", isRegisteredOutsideOfMEON)

        // The caller must register the launcher before its host reaches STARTED. The activity
        // argument is used only to build the explicit intent.
        cloudSignUpActivityForResult.launch(intent)
    }
}
