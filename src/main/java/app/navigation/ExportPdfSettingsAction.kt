package app.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.cysano.ui.ExportPDFSettingsActivity

/**
 * Opens the PDF export settings screen without local settings.
 */
object ExportPdfSettingsAction : NavigationCommand {
    override fun execute(activity: AppCompatActivity) {
        activity.startActivity(
            Intent(activity, ExportPDFSettingsActivity::class.java).apply {
                // false means no local settings are used; the key must match what the settings
                // screen reads.
                putExtra("extra.local.settings", false)
            }
        )
    }
}
