/*
 * Screen that starts the cloud sign-in flow through its view model and reacts to what the view
 * model posts. A count dialog state shows a long toast. An args dialog state launches the separate
 * sign-up flow through resultLauncher. If that flow returns OK, a login-message flag is stored and
 * navigation continues through the view model.
 */
package com.bosch.ptmt.cysano.ui.signup

import android.app.Activity
import android.content.Context
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.edit

import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.measrOn.R

import app.analytics.AnalyticsTracker.trackEvent
import app.ui.dialog.ArgsDialogState
import app.ui.dialog.CountDialogState
import app.navigation.BaseResult
import app.navigation.CloudSignupAction
import app.signup.SignUpUiItem

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SignUpActivity : Hilt_SignUpActivity() {
    /**
     * Registered as a property initializer so it exists before the activity starts. Loading is
     * cleared on every result, including a cancelled one.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        viewModel.setLoading(false)
        if (it.resultCode == Activity.RESULT_OK) {
            // set the flag to show login message
            getSharedPreferences("PREF_LOGIN_MESSAGE", MODE_PRIVATE).edit {
                putBoolean("PREF_SHOW_MESSAGE", true)
                apply()
            }

            trackEvent("f3imcr")
            viewModel.navigateAfterSignUp()
        }
    }

    override fun getLayoutId() = R.layout.activity_sign_up
    override fun provideVMClass() = SignUpViewModel::class

    override fun onInitData() {
        binding.setInteraction(viewModel)
    }

    override fun handleResult(event: BaseResult) {
        binding.setItem(event as SignUpUiItem)
    }

    override fun onDialogModel(model: CountDialogState) {
        Toast.makeText(this, model.count, Toast.LENGTH_LONG).show()
    }

    override fun onDeviceModelUpdated(model: ArgsDialogState) {
        // Reached when sign-in finished but the account is incomplete, or loading the
        // configuration failed. The flow's result comes back to resultLauncher.
        CloudSignupAction(resultLauncher).execute(this)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(
            Measr.contextHelper.wrap(newBase)
        )
    }

    private companion object {
        const val DEFAULT_CODE = 0
        @JvmField
        val TAG = SignUpActivity::class.simpleName
    }
}
