package app.settings

import ch.w0_2

class DefaultSettingsProvider : SettingsProvider {
    /**
     * Returns the same value as the interface default.
     */
    override fun getSettings() = w0_2.b
}
