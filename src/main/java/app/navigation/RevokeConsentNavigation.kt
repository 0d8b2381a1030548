/*
 * Opens the revoke-consent info URL from string resources in whichever app handles ACTION_VIEW; as
 * an object it keeps no state between uses.
 */
package app.navigation

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.bosch.ptmt.measrOn.R

object RevokeConsentNavigation : NavigationCommand {
    override fun execute(activity: AppCompatActivity) {
        val uri = Uri.parse(activity.getString(R.string.revoke_marketing_consent_info_url))
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
