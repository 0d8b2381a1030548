/*
 * Turns stored purchase preferences and the app configuration into string resource ids for the
 * subscription details screen. It also handles the screen's two actions: cancel navigates to
 * SubscriptionNavigation, and confirm raises an info dialog whose callback opens the subscription
 * settings.
 */
package com.bosch.ptmt.cysano.ui.subscription

import com.bosch.ptmt.cloudconnectionhandler.connection.AppConfiguration
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.data.repository.app.AppRepository
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import app.measure.NullChecks.valueOrNull
import app.ui.dialog.InfoDialogState
import app.navigation.SubscriptionNavigation
import app.navigation.SubscriptionSettingsNavigation
import app.subscription.ui.SubscriptionActions
import app.util.StringResolver

open class SubscriptionDetailsViewModel constructor(
	val stringResolver: StringResolver,
	val prefs: EncryptedSharedPreference,
	val appRepository: AppRepository
) : BaseViewModel(), SubscriptionActions {

	/**
	 * A stored SKU string takes precedence over the purchase flags. An unrecognised SKU yields 0.
	 * With no SKU and neither flag set, the label is the free one.
	 */
	fun getSubscriptionTypeLabel(): Int {
		var textRes = R.string.empty_value

		if (prefs.inAppPurchaseSku.isNotEmpty()) {
			textRes = when(prefs.inAppPurchaseSku) {
				"com.bosch.ptmt.cysano.pro" ->
					R.string.subscription_proCloudAndExport

				"com.bosch.ptmt.cysano.pro.export" ->
					R.string.subscription_proExport

				else ->
					0
			}
		} else if (prefs.isProCloudPurchaseSku) {
			textRes = R.string.subscription_proCloudAndExport
		} else if (prefs.isProExportPurchaseSku) {
			textRes = R.string.subscription_proExport
		} else {
			textRes = R.string.free_non_localized
		}

		return textRes
	}

	/**
	 * A period is shown only when an SKU string is stored. The cloud period is checked before the
	 * export one, and any value other than "monthly_price" counts as annual.
	 */
	fun getSubscriptionPeriodLabel(): Int {
		var textRes = R.string.empty_value

		if (prefs.inAppPurchaseSku.isNotEmpty()) {
			if (prefs.isProCloudPurchaseSku && prefs.proCloudPeriod.isNotEmpty()) {
				textRes = when(prefs.proCloudPeriod) {
					"monthly_price" ->
						R.string.monthly

					else ->
						R.string.annual
				}
			} else if (prefs.isProExportPurchaseSku && prefs.proExportPeriod.isNotEmpty()) {
				textRes = when(prefs.proExportPeriod) {
					"monthly_price" ->
						R.string.monthly

					else ->
						R.string.annual
				}
			}
		}

		return textRes
	}

	// Only these app configuration types offer subscriptions
	fun isSubscriptionTypeAvailable(): Boolean {
		// With no loaded configuration, configType is null and the check returns false.
		return listOf("type2", "type3", "type4")
			.contains((valueOrNull(appRepository.loadAppConfiguration()) as AppConfiguration?)?.configType)
	}

	final override fun onCancel() = goTo(SubscriptionNavigation())

	final override fun onConfirm() {
		// Assigning value needs the main thread. The lambda opens the subscription settings when
		// the dialog invokes it.
		_userRequestLiveData.value = InfoDialogState(
			3,
			stringResolver.getString(R.string.info),
			stringResolver.getString(R.string.manage_subscription_message),
			true,
			R.style.AlertDialogTheme,
			stringResolver.getString(R.string.ok),
			{ goTo(SubscriptionSettingsNavigation) },
			stringResolver.getString(R.string.cancel)
		)
	}
}
