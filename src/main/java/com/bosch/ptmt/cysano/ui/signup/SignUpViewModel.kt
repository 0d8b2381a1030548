/*
 * Drives the sign-up screen. It reads optional plan details from saved state and reports loading
 * through one reused SignUpUiItem. signIn runs the cloud login and then loads the user
 * configuration. A complete account goes straight on to navigation. Otherwise, or if loading
 * fails, it posts an ArgsDialogState so the activity starts the separate sign-up flow. Navigation
 * leads to subscription confirmation when plan period, price and currency are all known, and to
 * the canvas list otherwise.
 */
package com.bosch.ptmt.cysano.ui.signup

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserConfiguration
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.ToSubscriptionConfirmationScreen
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionType
import com.bosch.ptmt.measrOn.R

import app.analytics.AnalyticsTracker.trackEvent
import app.ui.dialog.ArgsDialogState
import app.ui.dialog.CountDialogState
import app.navigation.CanvasListNavigation
import app.navigation.SuccessResult
import app.signup.SignUpUiItem
import app.cysano.user.ProcessUserConfigurationAction

import com.github.michaelbull.result.Err as Failure
import com.github.michaelbull.result.Ok as ResultSuccess

import subscription.SubscriptionPeriod

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class SignUpViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val processUserConfigurationAction: ProcessUserConfigurationAction,
    val appPrefs: AppSharedPreference
) : BaseViewModel(), SignUpInteraction {
    /**
     * Read once at construction. A missing key gives null, and null here later selects the canvas
     * list route.
     */
    private val planPeriod = savedStateHandle.getLiveData<SubscriptionPeriod>("plan_period").value
    private val planPrice = savedStateHandle.getLiveData<String>("plan_price").value
    private val planCurrency = savedStateHandle.getLiveData<String>("plan_currency").value
    private val planToken = savedStateHandle.getLiveData<String>("plan_token").value

    /**
     * The only item ever posted here; setLoading changes its flag and reposts the same instance.
     */
    private val loadingState = SignUpUiItem()

    init {
        _modelLiveData.postValue(SuccessResult(loadingState))
    }

    override fun signIn() {
        // When offline it shows the no-internet message and returns before loading is set or the
        // login callbacks are installed.
        if (isNetworkConnected().not()) {
            _userRequestLiveData.setValue(CountDialogState(R.string.no_internet_connection))
            return
        } else {
            setLoading(true)
        }

        connectionLiveData.let { cl ->
            cl.setOnSuccessLoginAction {
                viewModelScope.launch {
                    val result = processUserConfigurationAction()
                    when (result) {
                        is ResultSuccess<*> -> {
                            // The account counts as complete only if the configuration is
                            // non-null, has account data with legal acceptance set, and
                            // userAccountType is non-empty. Any null in the chain makes the
                            // expression null, which != true treats as incomplete. Example:
                            // acceptance set but account type "" gives false, so an
                            // ArgsDialogState is posted.
                            if ((result.value as UserConfiguration?)?.userAccountData?.let {
                                it.userLegalAcceptance != null && appPrefs.userAccountType.isNotEmpty()
                            } != true) {
                                // Loading stays on here; the activity clears it when the sign-up
                                // flow returns.
                                _userRequestLiveData
                                    .postValue(
                                        ArgsDialogState()
                                    )
                            } else {
                                setLoading(false)
                                navigateAfterSignUp()
                                trackEvent("f3imcr")
                            }
                        }
                        is Failure -> {
                            _userRequestLiveData
                                .postValue(ArgsDialogState())
                        }
                    }
                }
            }
            cl.setOnFailedLoginAction {
                // A failed login only clears loading and posts no message.
                setLoading(false)
            }
            cl.connectCIAMLogin(Measr.getContext())
            trackEvent("vo47fe")
        }
    }

    fun navigateAfterSignUp() {
        // The request is built every time but used only when all three plan values are non-null;
        // the token may still be null. Example: period and price set but currency missing goes to
        // CanvasListNavigation(false).
        val navRequest = ToSubscriptionConfirmationScreen(SubscriptionType.PRO_CLOUD, planPeriod, planPrice, planCurrency = planCurrency, token = planToken, isAfterSignIn = true)
        if (planPeriod != null && planPrice != null && planCurrency != null) {
            goTo(navRequest)
        } else {
            goTo(CanvasListNavigation(false))
        }
    }

    fun setLoading(isLoading: Boolean) {
        // postValue may be called from any thread; several quick posts can merge into the last
        // value.
        loadingState.shouldShowProgressBar = isLoading
        _modelLiveData.postValue(SuccessResult(loadingState))
    }
}
