/*
 * Declares a class taking a string resolver and encrypted and app preferences; none are stored,
 * and it has no body.
 */
package app.cloud.dialogs

import app.util.StringResolver
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference

class ProCloudDialogParams(textResolver: StringResolver, encryptedPrefs: EncryptedSharedPreference, appPrefs: AppSharedPreference)
