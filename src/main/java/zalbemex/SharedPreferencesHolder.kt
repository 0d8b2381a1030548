/*
 * Holds a SharedPreferences instance that Koin resolves lazily on first access.
 */
package zalbemex

import android.content.SharedPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SharedPreferencesHolder : KoinComponent {

    private val sharedPreferences: SharedPreferences by inject()

}
