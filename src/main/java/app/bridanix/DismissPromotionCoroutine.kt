/*
 * Stores the current time, in epoch milliseconds, as the promotion dismissal date in the manager's
 * shared preferences.
 */
package app.bridanix

import java.time.OffsetDateTime

class DismissPromotionCoroutine(private val manager: PromotionManagerImpl) {
    operator fun invoke() {
        val edit = manager.prefs.edit()
        val now = OffsetDateTime.now()
        edit.putLong("PromotionDismissalDate", now.toInstant()?.toEpochMilli() ?: 0L)
        edit.apply()
    }
}
