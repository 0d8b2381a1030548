/*
 * Opens a settings sub-screen and passes along whether the user is logged in. The fragment name
 * decides which activity is started, and it is also sent on to that activity.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class ToSubSettingActivity(
    private val extraKey: String,
    private val isUserLoggedIn: Boolean,
    private val fragmentName: String
) : Navigate {
    override fun goTo(activity: AppCompatActivity) {
        // An empty fragment name opens the test data settings screen
        val intent = Intent().setClassName(
            activity,
            if (fragmentName.isEmpty())
                "com.bosch.ptmt.cysano.ui.settings.SettingsTestDataActivity"
            else
                "com.bosch.ptmt.cysano.ui.settings.SubSettingsActivity"
            )
        // The login flag goes under a key the caller chooses, while the fragment name, even an
        // empty one, always uses the fixed fragment_name key.
        intent.putExtra(extraKey, isUserLoggedIn)
        intent.putExtra("fragment_name", fragmentName)

        activity.startActivity(intent)
    }
}
