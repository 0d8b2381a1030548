/*
 * Shows a full-screen login notice whose content comes from an InternalLoginUiItem produced by
 * InternalLoginViewModel. Each item handed to handleResult is bound to the layout and rendered
 * again in the Compose view as a header, a centered image and a button row wired to the view
 * model. The screen also reacts to base-class requests to show a toast, start logout or open cloud
 * sign-up, and it closes itself once sign-up returns.
 */
package com.bosch.ptmt.cysano.ui.login.invalid

import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.addCallback
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.databinding.ActivityInternalLoginBinding
import com.bosch.ptmt.cysano.ui.base.BaseActivity
import com.bosch.ptmt.cysano.ui.base.ToCloudSignUpScreenWithResult
import com.bosch.ptmt.cysano.ui.base.model.ShowToast
import com.bosch.ptmt.cysano.ui.base.model.StartCloudSignUpActivityForResult
import com.bosch.ptmt.cysano.ui.login.invalid.compose.ComposableInternalLoginHeaderSection
import com.bosch.ptmt.cysano.ui.login.invalid.compose.ComposableInternalLoginImageSection
import com.bosch.ptmt.cysano.ui.login.invalid.compose.ComposeInternalLoginButtonsSection
import com.bosch.ptmt.cysano.utils.InsetsUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KClass

@AndroidEntryPoint
class InternalLoginActivity : BaseActivity<ActivityInternalLoginBinding, InternalLoginViewModel, InternalLoginUiItem>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_internal_login
    }

    override fun initViews() {
        val maincontainer = binding.root

        InsetsUtil.applySystemBarInsets(maincontainer)

        super.initViews()

        viewModel.init()

        // Consumes back presses so the user cannot leave this screen with the back button
        onBackPressedDispatcher.addCallback {

        }
    }

    override fun handleResult(result: InternalLoginUiItem) {
        binding.item = result

        // Calling setContent again replaces the whole composition, so each new item redraws all
        // three sections.
        binding.composeView.setContent {
            setContent(result)
        }
    }

    @Composable
    private fun setContent(item: InternalLoginUiItem) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {

            ComposableInternalLoginHeaderSection(item)

            // Weight 1f gives the image box all the height left over. For example, in an 800 dp
            // column with a 200 dp header and a 150 dp button block plus 24 dp of bottom padding,
            // the box gets 426 dp.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                ComposableInternalLoginImageSection(item)
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 24.dp)
            ) {
                ComposeInternalLoginButtonsSection(item, viewModel)
            }
        }
    }

    override fun showToast(model: ShowToast) {
        Toast.makeText(this, getString(model.stringRes), Toast.LENGTH_LONG).show()
    }

    override fun initiateLogout() {
        // When the repository returns no end-session intent, nothing is launched and the user
        // stays on this screen.
        viewModel.authRepository.getEndSessionRequestIntent(true)?.let {
            logoutActivityForResult.launch(it)
        }
    }

    /**
     * This is registered as a field initializer so that it exists before the activity starts.
     * Whatever result comes back, the activity finishes.
     */
    private val cloudSignUpActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            finish()
        }

    override fun startCloudSignUpActivityForResult(model: StartCloudSignUpActivityForResult) {
        ToCloudSignUpScreenWithResult(cloudSignUpActivityForResult, model.isRegisteredOutsideOfMEON)
            .goTo(this)
    }

    override fun provideVMClass(): KClass<InternalLoginViewModel> {
        return InternalLoginViewModel::class
    }

}
