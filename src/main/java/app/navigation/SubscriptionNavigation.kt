package app.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.cysano.ui.iap.overview.SubscriptionActivity

class SubscriptionNavigation : NavigationCommand {
    override fun execute(activity: AppCompatActivity) {
        // Opened with no extras and without waiting for a result.
        activity.startActivity(Intent(activity, SubscriptionActivity::class.java))
    }
}
