package theme

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate

/**
 * Sets the app-wide theme mode: light only, or following the system's dark setting.
 */
object ThemeManager {
    fun apply(application: Application, lightOnly: Boolean) {
        AppCompatDelegate.setDefaultNightMode(
            if (lightOnly) AppCompatDelegate.MODE_NIGHT_NO else AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        )
    }
}
