/*
 * Starts the information dialog activity by class name from one shared object, adding no extras or
 * flags.
 */
package app.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

object InformationDialogAction : NavigationCommand {
    override fun execute(activity: AppCompatActivity) {
        activity.startActivity(Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.informationDialog.InformationDialogActivity"))
    }
}
