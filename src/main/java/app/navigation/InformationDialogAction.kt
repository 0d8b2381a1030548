package app.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.cysano.ui.informationDialog.InformationDialogActivity

object InformationDialogAction : NavigationCommand {
    override fun execute(activity: AppCompatActivity) {
        // No extras are passed and the object holds no per-call state.
        activity.startActivity(Intent(activity, InformationDialogActivity::class.java))
    }
}
