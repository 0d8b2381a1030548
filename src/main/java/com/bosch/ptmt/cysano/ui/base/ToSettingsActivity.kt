/*
 * Starts the settings screen directly and passes the login state as a boolean extra under a key
 * the caller chooses. No result is expected back.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class ToSettingsActivity(private val extraKey: String, private val isUserLoggedIn: Boolean) :
    Navigate {
    override fun applyBottomUpTransition(activity: AppCompatActivity) {
        return super.applyBottomUpTransition(activity)
    }

    override fun applyRightToLeftTransition(activity: AppCompatActivity) {
        return super.applyRightToLeftTransition(activity)
    }

    override fun goTo(activity: AppCompatActivity) {
        // Because the key comes from the caller, the settings screen sees the flag only if it
        // looks it up by that same key.
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.settings.SettingsActivity")
        intent.putExtra(extraKey, isUserLoggedIn)
        activity.startActivity(intent)
    }
}
