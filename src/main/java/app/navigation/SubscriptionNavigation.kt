package app.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class SubscriptionNavigation : NavigationCommand {
    override fun execute(activity: AppCompatActivity) {
        // Opened with no extras and without waiting for a result: the plans screen of the current
        // layer (as ToSubscriptionActivity opens it), not its older twin ui.iap.overview.
        activity.startActivity(Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionActivity"))
    }
}
