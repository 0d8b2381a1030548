package app.account.billing

import androidx.activity.OnBackPressedCallback

import com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity
import com.bosch.ptmt.cysano.utils.ConstantsUtils

class BackPressHandler(
    private val activity: UserAccountActivity
) : Function1<OnBackPressedCallback, Unit> {
    override fun invoke(panel: OnBackPressedCallback) {
        // Pops a pushed fragment first; the activity finishes only once the back stack is empty.
        if (activity.supportFragmentManager.backStackEntryCount > 0) {
            activity.supportFragmentManager.popBackStack()
        } else {
            if (activity.localeChanged) {
                // The language-changed result is set only when the locale changed, and the flag is
                // cleared so it is not set twice.
                activity.setResult(ConstantsUtils.SETTINGS_LANGUAGE_MODIFIED_RESPONSE)
                activity.localeChanged = false
            }
            activity.finish()
            activity.playExitAnimation()
        }
    }
}
