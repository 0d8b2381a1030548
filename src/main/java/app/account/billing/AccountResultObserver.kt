/*
 * Handles a Unit result by building and executing settings navigation from the current login state
 * and the activity's locale-change launcher.
 */
package app.account.billing

import com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity

import app.navigation.SettingsNavigation

class AccountResultObserver(
    private val activity: UserAccountActivity
) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        SettingsNavigation(activity.viewModel.connectionLiveData.isUserLoggedIn(), activity.localeChangeLauncher).execute(activity)
    }
}
