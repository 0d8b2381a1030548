package app.account.billing

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.measure.NullChecks
import com.bosch.ptmt.cysano.ui.user.account.UserAccountViewModel

class UserConfigurationCoroutine(
    private val viewModel: UserAccountViewModel
) {
    /**
     * Runs on the IO dispatcher so the fetch never blocks the caller's thread.
     */
    suspend fun run() = withContext(Dispatchers.IO) {
        UserConfigurationFetcher(viewModel).run()
    }

    class UserConfigurationFetcher(
        private val viewModel: UserAccountViewModel
    ) {
        /**
         * Returns whatever NullChecks.check yields for the action's result.
         */
        suspend fun run() = NullChecks.check(viewModel.processUserConfigurationAction.execute())
    }
}
