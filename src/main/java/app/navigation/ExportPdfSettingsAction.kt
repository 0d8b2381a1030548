/*
 * Starts the PDF export settings activity by class name with the boolean extra
 * "extra.local.settings" set to false; one shared object serves every caller.
 */
package app.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * Opens the PDF export settings screen without local settings.
 */
object ExportPdfSettingsAction : NavigationCommand {
    override fun execute(activity: AppCompatActivity) {
        activity.startActivity(
            Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.ExportPDFSettingsActivity").apply {
                putExtra("extra.local.settings", false)
            }
        )
    }
}
