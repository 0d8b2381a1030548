/*
 * Starts the subscription details activity by class name with no extras or flags, from one shared
 * object.
 */
package app.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * Opens the subscription details screen.
 */
object SubscriptionDetailsAction : NavigationCommand {
    override fun execute(activity: AppCompatActivity) {
        activity.startActivity(Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.subscription.SubscriptionDetailsActivity"))
    }
}
