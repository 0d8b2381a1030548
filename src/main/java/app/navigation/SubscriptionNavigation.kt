package app.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class SubscriptionNavigation : NavigationCommand {
    override fun execute(activity: AppCompatActivity) {
        // Opened with no extras and without waiting for a result.
        activity.startActivity(Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.iap.overview.SubscriptionActivity"))
    }
}
