package app.navigation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.cysano.iap.InAppConstantUtils

/**
 * Opens the store's subscription management page. When no app can show it, nothing happens.
 */
object SubscriptionSettingsNavigation : NavigationCommand {
    override fun execute(activity: AppCompatActivity) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(InAppConstantUtils.GOOGLE_PLAY_STORE_SUBSCRIPTION_URL))
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No browser or store app on the device
        }
    }
}
