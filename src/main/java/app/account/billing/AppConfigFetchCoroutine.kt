/*
 * Suspend function that has the view model's connection fetch the app configuration, passing the
 * view model's callback and config API.
 */
package app.account.billing

import com.bosch.ptmt.cysano.ui.user.account.UserAccountViewModel
import kotlinx.coroutines.CoroutineScope

class AppConfigFetchCoroutine(
    private val viewModel: UserAccountViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.connectionLiveData.getAppConfig(viewModel.appConfigCallback, viewModel.configApi)
    }
}
