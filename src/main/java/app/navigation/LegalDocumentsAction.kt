/*
 * Starts the legal documents activity by class name, passing the document type, which may be null,
 * and two flags that tell the screen where it was opened from.
 */
package app.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

// Opens here a legal document in the app
class LegalDocumentsAction(private val legalDocumentType: String?,private val fromSubscriptionConfirmation:Boolean = false,private val fromWelcomeToCloud:Boolean=false)
    : NavigationCommand {
    override fun execute(activity: AppCompatActivity) {
        val intent = Intent().setClassName(activity, "com.bosch.ptmt.cysano.ui.LegalDocumentsActivity")
        intent.putExtra("legalDocumentType",legalDocumentType)
        // Both origin flags default to false, so callers that omit them still send the extras, set
        // to false.
        intent.putExtra("FROM_SUBSCRIPTION_CONFIRMATION_ACTIVITY", fromSubscriptionConfirmation)
        intent.putExtra("FROM_WELCOME_TO_CLOUD", fromWelcomeToCloud)

        activity.startActivity(intent)
    }
}
