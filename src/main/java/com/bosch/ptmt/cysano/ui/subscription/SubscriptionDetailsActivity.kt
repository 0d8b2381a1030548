/*
 * Builds the subscription details screen each time the activity resumes, from the stored user
 * configuration, the view model's purchase preferences and its app-configuration check. onResume
 * turns these into resource ids on a new SubscriptionDetailsState and posts it as a SuccessResult
 * on the view model's live data. handleResult draws whatever state it is given into the Compose
 * view. The view model serves as both the label source and the SubscriptionActions handler.
 */
package com.bosch.ptmt.cysano.ui.subscription

import com.tealium.core.persistence.Expiry
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserConfiguration
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ComposeBinding
import kotlin.reflect.KClass
import locale.LocaleContextWrapper
import app.cloud.access.MeasureTag
import app.navigation.BaseResult
import app.navigation.SuccessResult
import app.subscription.ui.SubscriptionActions
import app.subscription.ui.SubscriptionDetailsState
import app.subscription.compose.ComposableSubscriptionDetailsContent
import app.subscription.compose.ComposeSubscriptionDetailsScreenFooter
import app.tracking.TrackingHelper
import app.util.AndroidUtils

@AndroidEntryPoint
class SubscriptionDetailsActivity : Hilt_SubscriptionDetailsActivity<ComposeBinding, SubscriptionDetailsViewModel, SubscriptionDetailsState>() {

	/**
	 * Stacks the details content above the footer, top-left aligned; both receive the same actions
	 * object.
	 */
	@Composable
	fun subscriptionScreen(
		state: SubscriptionDetailsState,
		actions: SubscriptionActions
	) {
		Column(
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			ComposableSubscriptionDetailsContent(state, actions, this)
			ComposeSubscriptionDetailsScreenFooter(actions)
		}
	}

	override fun provideVMClass(): KClass<SubscriptionDetailsViewModel> = SubscriptionDetailsViewModel::class

	override fun getLayoutId(): Int = R.layout.activity_subscription_details

	override fun attachBaseContext(newBase: Context) {
		super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
	}

	override fun handleResult(state: SubscriptionDetailsState) {
		state as SubscriptionDetailsState
		// Each handled state replaces the whole composition. The view model is passed as the
		// actions, so the screen's callbacks reach its onCancel and onConfirm.
		binding.composeView.setContent {
			subscriptionScreen(state, viewModel)
		}
	}

	override fun onInitData() {
		AndroidUtils.setScreenOrientation(this)
	}

	override fun onResume() {
		super.onResume()
		TrackingHelper.trackData("Cloud - Subscription Status", null)
		// subscription is null when no configuration was stored or it holds no subscription data;
		// the branches below treat that as having no server subscription.
		val userConfiguration = UserConfiguration.load()
		val subscription = userConfiguration?.userSubscriptionData?.subscription
		val prefs = viewModel.prefs
		val state = SubscriptionDetailsState().apply {
			// This flag becomes the enabled state and also decides, further down, whether the
			// purchase-based labels overwrite the fields.
			val isMultiSubscriptionContainsLocalSubscription =
				viewModel.connectionLiveData.isThereDifferentSubscriptionTypesAvailable(viewModel.isSubscriptionTypeAvailable())

			enabled = isMultiSubscriptionContainsLocalSubscription

			// Names the payment source. It uses the server billing value only when the app
			// configuration offers subscriptions and the subscription is not the free type.
			// Otherwise it falls back to the local Play Store purchase flags.
			periodTextRes = if (viewModel.isSubscriptionTypeAvailable()) {
				if (subscription != null) {
					val trackedType = UserConfiguration.load()?.userSubscriptionData?.subscription?.type
					if (trackedType != null) {
						// Puts the raw subscription type into the Tealium data layer for the rest
						// of the session.
						TrackingHelper.tealium.dataLayer.putString("mesasureon_subscription_type", trackedType, Expiry.SESSION)
					}
					if (subscription.type != "MEASURE_ON_FREE") {
						var billing = subscription.billing?.lowercase()
						// Without a billing source, a local export purchase counts as a Play Store purchase
						if (billing.isNullOrEmpty()) {
							// Without a local export purchase, billing becomes empty and falls
							// through to the generic in-app purchase label.
							billing = if (prefs.isProExportPurchaseSku) "playstore_false" else ""
						}
						// Matching is on the lowercased value, so a billing of "PlayStore_True"
						// becomes "playstore_true" and shows the Play Store label.
						when (billing) {
							"appstore_na", "appstore_world" -> R.string.app_store
							"playstore_true", "playstore_false" -> R.string.play_store
							"dcs" -> R.string.bosch_capitalized
							else -> R.string.subscription_in_app_purchase
						}
					} else {
						R.string.empty_value
					}
				} else {
					R.string.empty_value
				}
			} else if (prefs.isProExportPurchaseSku || prefs.isProCloudPurchaseSku) {
				R.string.play_store
			} else {
				R.string.empty_value
			}

			// Tags other than the four handled ones yield 0. NONE uses the purchase-based label
			// only when the user is logged in, and shows the free label otherwise.
			statusIconRes = if (viewModel.isSubscriptionTypeAvailable()) {
				val subscriptionType = MeasureTag.MeasureTagParser.parse(subscription?.type)
				if (subscriptionType == MeasureTag.PRO_CLOUD_ANNUAL ||
					subscriptionType == MeasureTag.PRO_CLOUD_MONTHLY
				) {
					R.string.subscription_proCloudAndExport
				} else if (subscriptionType == MeasureTag.PRO_CLOUD_TRIAL) {
					R.string.subscription_freeCloud
				} else if (subscriptionType == MeasureTag.FREE_CLOUD) {
					R.string.free_non_localized
				} else if (subscriptionType == MeasureTag.NONE) {
					if (viewModel.connectionLiveData.isUserLoggedIn()) viewModel.getSubscriptionTypeLabel() else R.string.free_non_localized
				} else {
					0
				}
			} else {
				viewModel.getSubscriptionTypeLabel()
			}

			// Follows the same tag mapping as statusIconRes, but picks the period word instead.
			periodIconRes = if (viewModel.isSubscriptionTypeAvailable()) {
				when (MeasureTag.MeasureTagParser.parse((subscription?.type))) {
					MeasureTag.PRO_CLOUD_ANNUAL -> {
						R.string.annual
					}
					MeasureTag.PRO_CLOUD_MONTHLY -> {
						R.string.monthly
					}
					MeasureTag.PRO_CLOUD_TRIAL -> {
						R.string.trial
					}
					MeasureTag.FREE_CLOUD -> {
						R.string.empty_value
					}
					MeasureTag.NONE -> {
						if (viewModel.connectionLiveData.isUserLoggedIn()) viewModel.getSubscriptionPeriodLabel() else R.string.empty_value
					}
					else -> {
						0
					}
				}
			} else {
				viewModel.getSubscriptionPeriodLabel()
			}
		}
		// With the flag set or no server subscription, the payment icon, status text and payment
		// text come from local purchase preferences. Otherwise these three stay as the state was
		// constructed.
		if (state.enabled || subscription == null) {
			state.paymentIconRes = viewModel.getSubscriptionTypeLabel()
			state.statusTextRes = viewModel.getSubscriptionPeriodLabel()
			state.paymentTextRes = if (prefs.isProExportPurchaseSku || prefs.isProCloudPurchaseSku) {
				R.string.play_store
			} else {
				R.string.empty_value
			}
		}
		state.errorMessage = prefs.billingId
		// postValue hands the state to live data observers on the main thread, so it arrives after
		// onResume returns.
		viewModel._modelLiveData.postValue(SuccessResult(state))
	}


}
