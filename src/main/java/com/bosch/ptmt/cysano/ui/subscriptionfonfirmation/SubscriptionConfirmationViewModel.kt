/*
 * Builds the confirmation screen's state from saved-state arguments for plan type, currency,
 * period and price, which are read once at construction. That state is kept in one mutable UI
 * item, which is reposted to _modelLiveData after every change. The ConfirmationListener callbacks
 * only navigate through goTo. After a purchase, updateSubscription launches a coroutine that sends
 * the subscription data through connectionLiveData. A successful HTTP response records the
 * purchase in prefs, raises a dialog state and navigates to the account screen; every other
 * outcome only hides the progress bar.
 */
package com.bosch.ptmt.cysano.ui.subscriptionfonfirmation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import com.android.billingclient.api.Purchase
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.SubscriptionDataRequest
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import subscription.confirmation.ConfirmationListener
import subscription.confirmation.SubscriptionConfirmationUiItem
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.GetLocalSubscriptionDataAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.SaveLocalSubscriptionDataAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.DeleteLocalSubscriptionDataAction
import app.util2.DateUtils
import app.ui.dialog.CountDialogState
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.navigation.BackNavigation
import com.bosch.ptmt.cysano.ui.base.ToUserAccountActivity
import app.navigation.LegalDocumentsAction
import app.navigation.SuccessResult
import retrofit2.Response
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.ApiSyncOperationRepository
import app.result.Failure
import app.result.ResultSuccess
import subscription.SubscriptionPeriod
import subscription.SubscriptionType
import app.config2.UserConfigApi
import app.util.StringResolver

/**
 * The three action dependencies are passed by type in syncSubscriptionData: connectionConfig as
 * the save action, billingHelper as the get action and networkHelper as the delete action.
 */
@Suppress("LongParameterList")
class SubscriptionConfirmationViewModel @Inject constructor(
    val stringResolver: StringResolver,
    appSharedPreference: AppSharedPreference,
    internal val prefs: EncryptedSharedPreference,
    private val subscriptionRepository: ApiSyncOperationRepository,
    private val connectionConfig: SaveLocalSubscriptionDataAction,
    private val billingHelper: GetLocalSubscriptionDataAction,
    private val networkHelper: DeleteLocalSubscriptionDataAction,
    private val userClient: UserConfigApi,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel(), ConfirmationListener {


    /**
     * Each plan value is the saved-state entry's value at construction. A missing key leaves it
     * null, and later changes to the handle are not picked up.
     */
    internal val planType: SubscriptionType? =
        savedStateHandle.getLiveData<SubscriptionType?>("plan_type").value
    internal val planCurrency: String? = savedStateHandle.getLiveData<String?>("plan_currency").value
    internal val planPeriod: SubscriptionPeriod? =
        savedStateHandle.getLiveData<SubscriptionPeriod?>("plan_period").value
    private val planPrice: String? = savedStateHandle.getLiveData<String?>("plan_price").value
    /**
     * Empty until the activity replaces it with the list that billing reports.
     */
    internal var purchases = emptyList<Purchase>()

    val priceValue: Double = planPrice?.filter { it.isDigit() || (it == '.' || it == ',') }
        ?.toDoubleOrNull() ?: 0.0

    val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * This is built once. Later code changes its progress and network flags on this same object.
     */
    internal val modelState: SubscriptionConfirmationUiItem =
        SubscriptionConfirmationUiItem(
            subscriptionType = planType,
            subscriptionPeriod = planPeriod,
            planTitle = stringResolver.getString(
                if (planType == SubscriptionType.PRO_CLOUD) R.string.subscription_proCloudAndExport
                else R.string.subscription_proExport
            ),
            planPrice = planPrice?.price(planPeriod == SubscriptionPeriod.PRO_CLOUD_MONTHLY ||
                    planPeriod == SubscriptionPeriod.PRO_EXPORT_MONTHLY),
            planTypeLabel = planPeriod.getPeriod(),
            providerFormatLabel = stringResolver.getString(R.string.subscription_provider),
            subscriptionTypesLabel = stringResolver.getString(R.string.subscription_proCloudAndExport) +
                    " ${stringResolver.getString(R.string.annual).lowercase(Locale.getDefault())}"+
                    " ${stringResolver.getString(R.string.subscription).lowercase(Locale.getDefault())}",
        )

    /**
     * Confirming only navigates back; no purchase or sync starts here.
     */
    override fun onConfirmed() = goTo(BackNavigation)

    override fun onItemSelected(type: String) = goTo(LegalDocumentsAction(legalDocumentType  = type, fromSubscriptionConfirmation = true))

    /**
     * Appends the billing period and VAT note to a raw price. For a monthly plan, "9.99 €" becomes
     * "9.99 €/" followed by the month string, a tab and the incl. VAT string. Any other period,
     * null included, takes the year string.
     */
    private fun String.price(monthly: Boolean): String =
        "$this/" + when(monthly) {
            true -> stringResolver.getString(R.string.month)
            else -> stringResolver.getString(R.string.year)
        } + "\t" + stringResolver.getString(R.string.subscription_inclVat)

    /**
     * Only the two monthly periods get the monthly label; annual periods and a null period get the
     * annual one.
     */
    private fun SubscriptionPeriod?.getPeriod(): String =
        stringResolver.getString(
            if (
                this == SubscriptionPeriod.PRO_CLOUD_MONTHLY || this == SubscriptionPeriod.
                PRO_EXPORT_MONTHLY)
                R.string.monthlySubscription else R.string.anualSubscription
        )

    override fun cancel() =goTo(ToUserAccountActivity(doesComeFromSubscriptionScreen = true))

    /**
     * Yields a package id only when type and period agree. For example, PRO_CLOUD with
     * PRO_CLOUD_ANNUALLY gives the pro package, while PRO_CLOUD with PRO_EXPORT_MONTHLY, a null
     * type or a null period gives an empty string.
     */
    internal fun packageForPlan(): String {
        return when (planType) {
            SubscriptionType.PRO_CLOUD -> {
                when (planPeriod) {
                    SubscriptionPeriod.PRO_CLOUD_MONTHLY, SubscriptionPeriod.PRO_CLOUD_ANNUALLY -> "com.bosch.ptmt.cysano.pro"
                    else -> ""
                }
            }

            SubscriptionType.PRO_EXPORT -> {
                when (planPeriod) {
                    SubscriptionPeriod.PRO_EXPORT_MONTHLY, SubscriptionPeriod.PRO_EXPORT_ANNUALLY -> "com.bosch.ptmt.cysano.pro.export"
                    else -> ""
                }
            }

            else -> ""
        }
    }

    /**
     * The chosen key picks the one-month or one-year request suffix and is also stored as
     * proCloudPeriod after a successful sync.
     */
    fun updateSubscription(purchase: Purchase) {
        viewModelScope.launch {
            val monthly = planPeriod == SubscriptionPeriod.PRO_CLOUD_MONTHLY ||
                    planPeriod == SubscriptionPeriod.PRO_EXPORT_MONTHLY
            syncSubscriptionData(
                DateUtils.nowTimestamp(),
                purchase,
                R.string.subscription_purchased,
                if (monthly) "monthly_price" else "annual_price",
            )
        }
    }

    /**
     * Reposts the unchanged modelState; the activity calls this on each resume.
     */
    fun syncSubscription() {
        viewModelScope.launch {
            modelState.updateResult()
        }
    }

    /**
     * This block must stay below the modelState declaration, because initializers and init blocks
     * run in declaration order and this block posts that object at once.
     */
    init {
        // The view model is built by hand, so the base's preference field is set here.
        this.appSharedPreference = appSharedPreference
        modelState.updateResult()
        AnalyticsTracker.trackEventWithParams(
            eventToken = "2u36gs"
        )

    }

    /**
     * postValue hands the item to the main thread later, so it can be called from any thread. If
     * several posts arrive before then, only the last is delivered, and it is always this same
     * object.
     */
    private fun SubscriptionConfirmationUiItem.updateResult() {
        _modelLiveData.postValue(SuccessResult(this))
    }

    private suspend fun syncSubscriptionData(
        today: String,
        purchase: Purchase,
        resourceId: Int,
        planPeriod: String,
    ) {
        // With today as T, a "monthly_price" key sends "T-1month" and any other key sends
        // "T-1year". The purchase time and token come from the billing purchase.
        val response = connectionLiveData.updateSubscriptionData(
            subscriptionDataRequest = SubscriptionDataRequest(
                subscriptionNewType = if (planPeriod == "monthly_price") "$today-1month" else "$today-1year",
                timeOfStatusChanged = purchase.purchaseTime.toString(),
                billingId = "PLAYSTORE_false",
                uniqueSubscriptionStoreId = purchase.purchaseToken,
            ),
            apiSyncOperationAction = subscriptionRepository,
            getLocalSubscriptionDataAction = billingHelper,
            saveLocalSubscriptionDataAction = connectionConfig,
            deleteLocalSubscriptionDataAction = networkHelper,
            userClient = userClient,
        )

        // The progress bar is hidden on all three outcomes before the item is reposted: a
        // successful HTTP response, an unsuccessful one, and a failure.
        when (response) {
            is ResultSuccess -> {
                // The success value is cast to a Retrofit Response without a check.
                when ((response.value as Response<*>).isSuccessful) {
                    true -> {
                        modelState.shouldShowProgressBar = false
                        modelState.updateResult()
                        with(prefs) {
                            // Stored for both plan types, as is isCloudPurchased. The trial
                            // timestamp is set only while a trial offer is flagged as available.
                            proCloudPeriod = planPeriod
                            isCloudPurchased = true
                            if (isTrialOfferAvailableForProCloud) {
                                isTrialPeriodForProCloud = DateUtils.nowTimestamp()
                            }
                        }

                        // Set directly rather than posted, which works because viewModelScope
                        // resumes on the main dispatcher. The activity shows this state as a
                        // toast.
                        _userRequestLiveData.value = CountDialogState(
                            resourceId
                        )
                        // Home with the account screen above it, the same destination as cancel.
                        goTo(ToUserAccountActivity(doesComeFromSubscriptionScreen = true))
                    }
                    else -> {
                        modelState.shouldShowProgressBar = false
                        modelState.updateResult()
                    }
                }
            }

            is Failure -> {
                val failureMessage = response.error.message
                // On failure the screen stays where it is, with the progress bar hidden and no
                // dialog raised.
                modelState.shouldShowProgressBar = false
                modelState.updateResult()
            }
        }
    }
}
