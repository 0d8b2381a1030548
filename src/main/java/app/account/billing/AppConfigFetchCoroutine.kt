package app.account.billing

import com.bosch.ptmt.cysano.ui.user.account.UserAccountViewModel

class AppConfigFetchCoroutine(
    private val viewModel: UserAccountViewModel
) {
    /**
     * Does not suspend or return the config; the result arrives through appConfigCallback.
     */
    fun run() {
        viewModel.connectionLiveData.getAppConfig(viewModel.appConfigCallback, viewModel.configApi)
    }
}
