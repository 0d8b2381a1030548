/*
 * Runs a signup wizard of four pages in a view flipper. The activity is the callback for every
 * page. Next and Back move the flipper one page at a time, and the Next button's enabled state is
 * worked out again after each move or page input. On the last page, Next runs the registration
 * action with the values gathered from all pages. The view model's result then finishes the
 * activity on success or logout, or shows a toast on failure. The consent checkbox states are
 * written to session preferences and read back on each resume.
 */
package com.bosch.ptmt.cysano.ui.registration

import android.os.Bundle
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.view.isVisible
import app.navigation.BaseResult
import app.navigation.LegalDocumentsAction
import app.navigation.OpenFossCloudAction
import app.navigation.RevokeConsentAction
import app.registration.RegisterUserAction
import app.registration.SignupUiState
import app.ui.dialog.CountDialogState
import app.util.SessionPrefs
import com.bosch.ptmt.cysano.language.LocaleManager
import com.bosch.ptmt.cysano.utils.JWTUtils
import com.bosch.ptmt.cysano.ui.registration.pages.MarketingConsentPage
import com.bosch.ptmt.cysano.ui.registration.pages.UserConsentPage
import com.bosch.ptmt.cysano.ui.registration.pages.UserNamePage
import com.bosch.ptmt.cysano.ui.registration.pages.UserTypePage
import com.bosch.ptmt.cysano.ui.registration.pages.UserTypePage.UserType
import com.bosch.ptmt.measrOn.R
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KClass

@AndroidEntryPoint
class CloudSignupActivity :
    Hilt_CloudSignupActivity(),
    UserConsentPage.UserConsentCallback,
    UserTypePage.UserTypeCallback,
    UserNamePage.UserNameCallback,
    MarketingConsentPage.MarketingConsentCallback {
    override fun getLayoutId(): Int = R.layout.activity_cloud_signup

    override fun provideVMClass(): KClass<CloudSignupViewModel> = CloudSignupViewModel::class

    override fun onInitData() {
        binding.navigateToNextPage()
        binding.userConsentPage.callback = this
        // The account name is the email in the stored token's JWT payload. An empty token gives
        // null, and null becomes "" through orEmpty, as does a payload that decodes to null.
        binding.userConsentPage.accountName =
            if (viewModel.appPrefs.token.isNotEmpty()) {
                JWTUtils.decodeJwtPayload(viewModel.appPrefs.token)?.email.orEmpty()
            } else {
                null
            }.orEmpty()
        binding.marketingConsentPage.callback = this
        binding.userTypePage.callback = this
        binding.userNamePage.callback = this
        // Both back controls go through the dispatcher, so they run the page-stepping callback
        // registered below.
        binding.navigationBar.setOnStartButtonClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.nextButton.setOnClickListener {
            binding.pageFlipper.apply {
                // On the last page the user is registered, so the flipper never wraps around.
                if (displayedChild < childCount - 1) {
                    setInAnimation(context, R.anim.slide_in_right)
                    setOutAnimation(context, R.anim.slide_out_left)
                    showNext()
                    updateBackButtonVisibility()
                } else {
                    // The action is built and invoked at once. The user type is passed as its enum
                    // constant name.
                    RegisterUserAction(viewModel, binding.userConsentPage.accountName.toString(),
                        binding.marketingConsentPage.hasMarketingConsent, binding.userNamePage.firstName,
                        binding.userNamePage.lastName, binding.userTypePage.userType.name, LocaleManager.getLocalCode(context))()
                }
            }
        }

        // This callback is always enabled, so it handles system back. On the first page it does
        // nothing, which means system back does not close the activity there.
        onBackPressedDispatcher.addCallback {
            binding.pageFlipper.apply {
                if (displayedChild > 0) {
                    setInAnimation(context, R.anim.slide_in_left)
                    setOutAnimation(context, R.anim.slide_out_right)
                    showPrevious()
                    updateBackButtonVisibility()
                }
            }
        }
        // Sets the back button and the Next button for the page the flipper shows at start.
        updateBackButtonVisibility()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the activity open when it is shown as a dialog and the user touches outside it.
        setFinishOnTouchOutside(false)
    }

    override fun onResume() {
        super.onResume()
        binding.userConsentPage.apply {
            // The states are read again on every resume, for example after coming back from a
            // legal document opened from the consent page. A missing key counts as unchecked.
            setTermsAndConditionsAccepted(getSharedPreferences("SESSION_DATA", MODE_PRIVATE)
                .getBoolean("TERMS_CHECKBOX_STATUS", false))
            setDataProtectionNoticeAccepted(getSharedPreferences("SESSION_DATA", MODE_PRIVATE)
                .getBoolean("DATA_PRIVACY_CHECKBOX_STATUS", false))
        }
    }

    override fun onDialogModel(model: CountDialogState) {
        // The dialog state's count is used as a string resource id for the toast text.
        Toast.makeText(this, getString(model.count), Toast.LENGTH_LONG).show()
    }

    override fun handleResult(result: SignupUiState) {
        val state = result as SignupUiState
        binding.setViewModel(state)
        when (state.status) {
            SignupUiState.Status.SUCCESS -> {
                // RESULT_OK tells the caller that registration succeeded. The logout branch below
                // finishes without a result, so the caller gets RESULT_CANCELED.
                setResult(RESULT_OK)
                finish()
            }

            SignupUiState.Status.FAILED ->
                Toast
                    .makeText(this, "User not connected to cloud. Cannot confirm registration!", Toast.LENGTH_LONG)
                    .show()

            SignupUiState.Status.LOGOUT -> finish()
            else -> Unit
        }
    }

    override fun onTermsAndConditionsClick() {
        viewModel.goTo(LegalDocumentsAction("terms", fromWelcomeToCloud = true))
    }

    override fun onDataProtectionNoticeClick() {
        // The two checkbox states are saved before the Next button is updated, so they survive the
        // trip to another screen.
        SessionPrefs.setTermsChecked(this, binding.userConsentPage.termsAndConditionsCheckBox.isChecked)
        SessionPrefs.setDataPrivacyChecked(this, binding.userConsentPage.dataProtectionNoticeCheckBox.isChecked)
        updateNextButtonState()
    }

    override fun onFossClick() {
        viewModel.goTo(OpenFossCloudAction)
    }

    override fun onUsageStatisticsClick() {
        viewModel.goTo(LegalDocumentsAction("dataPrivacy", fromWelcomeToCloud = true))
    }

    override fun onRevokeClick() {
        viewModel.goTo(RevokeConsentAction)
    }

    override fun onUserTypeSelected(userType: UserType) {
        updateNextButtonState()
    }

    override fun onValidInputChanged() {
        updateNextButtonState()
    }

    override fun onOfferInfoClick() {
        updateNextButtonState()
    }

    private fun updateBackButtonVisibility() {
        binding.apply {
            // The start button is hidden on the first page, where back has nothing to go to.
            navigationBar.getStartButton().isVisible = pageFlipper.displayedChild > 0
            updateNextButtonState()
        }
    }

    private fun updateNextButtonState() {
        binding.apply {
            // Each page index has its own rule. Page 0 needs user consent, page 1 is always
            // enabled, page 2 needs a type other than NONE, and page 3 needs valid name input. For
            // example, on page 2 with UserType.NONE, Next stays disabled. Any index above 3
            // throws.
            nextButton.isEnabled =
                when (pageFlipper.displayedChild) {
                    0 -> userConsentPage.hasUserConsent
                    1 -> true
                    2 -> userTypePage.userType != UserType.NONE
                    3 -> userNamePage.hasValidInput
                    else -> throw IllegalStateException()
                }
        }
    }
}
