package app.subscription.actions

import app.util.StringResolver
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import subscription2.ExportSubscriptionPlans

/**
 * Receives the dependencies of the pro export dialog without keeping them.
 *
 * @param textResolver - Text resolver
 * @param encryptedPrefs - Persistent layer
 * @param createProExportDialogAction - Create pro export dialog
 */
class ProExportDialogFactory(
    textResolver: StringResolver,
    encryptedPrefs: EncryptedSharedPreference,
    createProExportDialogAction: ExportSubscriptionPlans
)
