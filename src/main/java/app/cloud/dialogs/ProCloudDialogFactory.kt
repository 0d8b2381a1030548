/*
 * Declares a class taking a string resolver, encrypted preferences, cloud subscription plans and a
 * nullable user configuration action; no parameter is stored and the class has no members.
 */
package app.cloud.dialogs

import app.util.StringResolver
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.GetUserConfigAction
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import subscription2.CloudSubscriptionPlans

class ProCloudDialogFactory(textResolver: StringResolver,
                            encryptedPrefs: EncryptedSharedPreference,
                            createProCloudDialogAction: CloudSubscriptionPlans, action: GetUserConfigAction?)
