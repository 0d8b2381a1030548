/*
 * Same shape as ProCloudDialogFactory but with export subscription plans: the constructor takes a
 * string resolver, encrypted preferences and a nullable user configuration action, keeps none of
 * them, and the class has no body.
 */
package app.cloud.dialogs

import app.util.StringResolver
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.GetUserConfigAction
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import subscription2.ExportSubscriptionPlans

class ProExportDialogFactory(textResolver: StringResolver,
                             encryptedPrefs: EncryptedSharedPreference,
                             createProExportDialogAction: ExportSubscriptionPlans,
                             action: GetUserConfigAction?)
