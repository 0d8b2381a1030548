/*
 * Starts the settings screen through a registered result launcher, so the caller gets the screen's
 * result in that launcher's callback. The login state travels as a boolean extra under the
 * caller's key.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity

class ToSettingsActivityWithLauncher(
    private val extraKey: String,
    private val isUserLoggedIn: Boolean,
    private val activityResultLauncher: ActivityResultLauncher<Intent>
) : Navigate {
    override fun applyBottomUpTransition(activity: AppCompatActivity) {
        return super.applyBottomUpTransition(activity)
    }

    override fun applyRightToLeftTransition(activity: AppCompatActivity) {
        return super.applyRightToLeftTransition(activity)
    }

    override fun goTo(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.settings.SettingsActivity")
        intent.putExtra(extraKey, isUserLoggedIn)
        // The launcher must have been registered before its owner reached the STARTED state,
        // because launching goes through it and not through activity.startActivity.
        activityResultLauncher.launch(intent)
    }
}
