/*
 * Receives the result of the auth-token request made after a successful login and reports it on
 * the LoginFragment that started it, writing to that fragment's binding and reading its login
 * manager.
 */
package app.settingsui

import android.text.method.ScrollingMovementMethod
import app.measure.MeasureUtils
import com.bosch.ciamsdk.error.RBLoginError
import com.bosch.ciamsdk.interfaces.RBTokenListener
import com.bosch.ciamsdk.models.RBCIAMToken
import com.bosch.ciamsdk.models.RBToken

internal class LoginTokenListener(private val fragment: LoginFragment) : RBTokenListener<RBCIAMToken> {

    override fun onLoginError(rbLoginError: RBLoginError) {
        MeasureUtils.showToast(
            fragment.requireActivity(),
            "ERROR: $rbLoginError"
        )
    }

    /**
     * The sign-out button follows the manager's login state; the sign-in button is left as it was.
     */
    override fun onSuccess(rbToken: RBCIAMToken?) {
        fragment.binding.btnSignout.isEnabled = fragment.loginManager.isUserLoggedIn()
        // rbToken may be null; the safe call then yields null, and the toast shows the text
        // "null".
        val accessToken = rbToken?.getAccessToken()
        MeasureUtils.showToast(
            fragment.requireActivity(),
            "User logged in with token: $accessToken"
        )
        fragment.binding.txtToken.text = accessToken
        // Lets a long token scroll inside the text view instead of being cut off.
        fragment.binding.txtToken.movementMethod = ScrollingMovementMethod()
    }
}
