package app.settings

import ch.w0_2
import jh.b_2

interface SettingsProvider {

    /**
     * Implementers inherit w0_2.b unless they override this.
     */
    fun getSettings(): b_2 = w0_2.b
}
