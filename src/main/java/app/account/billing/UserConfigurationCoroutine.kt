/*
 * Fetches the user configuration as a suspend function object: invoking it switches to the IO
 * dispatcher and runs a nested fetcher that unwraps the view model's result.
 */
package app.account.billing

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserConfiguration
import com.github.michaelbull.result.get
import kotlinx.coroutines.CoroutineScope
import com.bosch.ptmt.cysano.ui.user.account.UserAccountViewModel

class UserConfigurationCoroutine(
    private val viewModel: UserAccountViewModel
) : suspend (CoroutineScope) -> UserConfiguration? {
    /**
     * withContext moves the configuration request onto the IO pool, suspending the caller until
     * the fetcher's value is returned.
     */
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.IO) {
        UserConfigurationFetcher(viewModel).run()
    }

    class UserConfigurationFetcher(
        private val viewModel: UserAccountViewModel
    ) {
        /**
         * Returns the fetched configuration, or null when the action failed or found none.
         */
        suspend fun run() = viewModel.processUserConfigurationAction().get()
    }
}
