/*
 * Shows a layout padded for the system bars, then asks Play Core whether an update exists. When
 * one does, it shows a dialog that cannot be dismissed, and both of its buttons send the user to
 * the app's store listing. The check runs on every onCreate, so when the activity is recreated it
 * checks and prompts again. Only the success result of the update-info task is handled.
 */
package com.bosch.ptmt.cysano.ui.minimumSupportedOsScreen

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.utils.InsetsUtil
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability

class AppUpdateActivity : AppCompatActivity() {
    private val requestCodeUpdate = 1234

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_update)
        val mainView = findViewById<View>(R.id.app_update_activity)
        // Insets are applied to the root view before the asynchronous check starts.
        InsetsUtil.applySystemBarInsets(mainView)

        checkForUpdateAndPrompt()
    }

    private fun checkForUpdateAndPrompt() {
        Log.d("TAG", "checkForUpdateAndPrompt:  method entry")
        Toast.makeText(this, "method entry", Toast.LENGTH_LONG).show()

        val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(this)
        // The info arrives asynchronously as a Task, and the success listener runs later on the
        // main thread.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { info ->
            if (isFinishing || isDestroyed) return@addOnSuccessListener
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                Log.d("TAG", "checkForUpdateAndPrompt:  UPDATE_AVAILABLE")
                Toast.makeText(this, "UPDATE_AVAILABLE", Toast.LENGTH_LONG).show()

                AlertDialog.Builder(this)
                    .setTitle("Update Available")
                    .setMessage("A new version of the app is available. Would you like to update now?")
                    .setPositiveButton("Update in-app") { _, _ ->
                        // use play store for update
                        openPlayStoreForUpdate()
                    }.setNegativeButton("Update via Play Store") { dialog, which ->
                        openPlayStoreForUpdate()
                    }
                    .setCancelable(false)
                    .show()
            } else {
                Toast.makeText(this, "No update Available", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun openPlayStoreForUpdate() {
        // Uses the running app's own package name, so the link opens this app's listing.
        val appPackageName = packageName
        // If no app handles the market scheme, startActivity throws ActivityNotFoundException and
        // the web listing is opened instead. If that call throws as well, the exception is not
        // caught here.
        try {
            // Try opening the Play Store app
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (e: ActivityNotFoundException) {
            // If Play Store is not installed, open the Play Store website
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }
    }
}
