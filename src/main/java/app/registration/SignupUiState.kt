package app.registration

import app.navigation.BaseResult

/**
 * A mutable state object that the signup and logout actions change and post again.
 */
class SignupUiState: BaseResult() {
    var isLoading:Boolean = false
    // 0 idle, 1 logged out, 2 saved, 3 failed
    var status:Int = 0

    /**
     * The values of status that the signup screen acts on.
     */
    object Status {
        const val LOGOUT = 1
        const val SUCCESS = 2
        const val FAILED = 3
    }

}
