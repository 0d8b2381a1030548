/*
 * Supplies Dispatchers.IO as the settings dispatcher, the same as SettingsProvider's default.
 */
package app.settings

import kotlinx.coroutines.Dispatchers

class DefaultSettingsProvider : SettingsProvider {
    override fun getSettings() = Dispatchers.IO
}
