package app.settings

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface SettingsProvider {

    /**
     * Implementers inherit Dispatchers.IO unless they override this.
     */
    fun getSettings(): CoroutineDispatcher = Dispatchers.IO
}
