/*
 * Hosts a sign-in screen for the login SDK. On view creation it sets the screen title, gets the
 * login manager for the activity and gives it production or development network and UI settings,
 * depending on the build. Sign-in passes loginListener to the manager. A successful login then
 * requests an auth token through LoginTokenListener, which fills in the token view. Sign-out is
 * handed to a ClickHandler built with this fragment.
 */
package app.settingsui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.auth.DevLoginConfig
import app.auth.ProdLoginConfig
import app.measure.MeasureUtils
import com.bosch.ciamsdk.activities.ClickHandler
import com.bosch.ciamsdk.LoginManager
import com.bosch.ciamsdk.error.RBLoginError
import com.bosch.ciamsdk.interfaces.RBLoginListener
import com.bosch.ciamsdk.models.RBLoginUser
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.databinding.LayoutCiamLoginBinding
import com.bosch.ptmt.cysano.ui.settings.SettingsViewModel
import com.bosch.ptmt.cysano.ui.fragment.viewBinding
import util.io.CommonUtils.Companion.isProductionBuild

class LoginFragment : Fragment(R.layout.layout_ciam_login) {

    /**
     * Public so that LoginTokenListener can update the sign-out button and the token text.
     */
    val binding by viewBinding(LayoutCiamLoginBinding::bind)
    private val viewModel: SettingsViewModel by activityViewModels()
    /**
     * Assigned in onViewCreated. The listeners read it, so they must not fire before the view has
     * been created.
     */
    lateinit var loginManager: LoginManager
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.showStringResource(R.string.ciam_login)
        loginManager = LoginManager.getInstance(requireActivity())
        // The configuration is applied before the click listeners are attached, so every login
        // call made from this screen uses it.
        if (isProductionBuild()) {
            loginManager.setNetworkConfiguration(ProdLoginConfig.prodNetworkConfig)
            loginManager.setUIConfiguration(ProdLoginConfig.prodUiConfig)
        } else {
            loginManager.setNetworkConfiguration(DevLoginConfig.devNetworkConfig)
            loginManager.setUIConfiguration(DevLoginConfig.devUiConfig)
        }
        binding.apply {
            btnSignin.setOnClickListener {
                loginManager.login(loginListener)
            }
            btnSignout.setOnClickListener(
                ClickHandler(
                    this@LoginFragment,
                    13,
                )
            )
        }
    }

    /**
     * Created with the fragment, before onViewCreated; it only touches loginManager and binding
     * when a callback fires.
     */
    val loginListener: RBLoginListener = object : RBLoginListener {
        override fun onLoginResult(result: Boolean, user: RBLoginUser?) {
            if (result) {
                // A true result is not the end of login: the token is fetched next, and the UI is
                // updated only when that request succeeds.
                loginManager.getAuthToken(LoginTokenListener(this@LoginFragment))
            } else {
                MeasureUtils.showToast(requireActivity(), "LOGIN FAILED")
            }
        }

        override fun onLoginError(loginError: RBLoginError?) {
            MeasureUtils.showToast(
                this@LoginFragment.requireActivity(), "LOGIN ERROR: $loginError"
            )
        }

        override fun onRegistrationResult(responseStr: String?) {
            MeasureUtils.showToast(requireActivity(), "Registration Result: $responseStr")
        }

        // Both buttons are set from the manager's current login state rather than assumed, and the
        // token view goes back to its placeholder text.
        override fun onLogout() {
            MeasureUtils.showToast(requireActivity(), "Logged out")
            binding.btnSignin.isEnabled = !loginManager.isUserLoggedIn()
            binding.btnSignout.isEnabled = loginManager.isUserLoggedIn()
            binding.txtToken.setText(R.string.access_token_text)
        }

        override fun onRefreshTokenSuccess() {}
    }
}
