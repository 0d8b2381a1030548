/*
 * Restarts the app by starting SplashActivity in a fresh task, then ending the current process.
 */
package com.bosch.ptmt.cysano.ui.base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * Operation to Restart the Application
 */
object RestartApplication : Navigate {
        override fun goTo(activity: AppCompatActivity) {
                val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.splash.SplashActivity")
                // Together these flags clear the existing task so SplashActivity becomes its new
                // root.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
                // Exit runs after startActivity so the launch is requested before the process
                // ends.
                Runtime.getRuntime().exit(0) }
}
