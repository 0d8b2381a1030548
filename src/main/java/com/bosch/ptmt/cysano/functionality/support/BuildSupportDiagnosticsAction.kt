/*
 * Collects device, app, purchase and account details into one support diagnostics string. invoke
 * reads each value from build config, shared and encrypted preferences, the session, and the
 * helper actions GetSystemDeviceLocaleAction and GetSingleKeyIdAction. It then hands everything to
 * SupportDiagnosticsFormatter.buildPayload, which decides the final layout. The input's user
 * configuration and tool name are optional, and any absent piece reaches the formatter as null
 * instead of failing.
 */
package com.bosch.ptmt.cysano.functionality.support

import android.content.Context

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.functionality.Action
import com.bosch.ptmt.cysano.functionality.support.internal.SupportDiagnosticsFormatter
import com.bosch.ptmt.cysano.utils.Session
import com.bosch.ptmt.cysano.utils.wrapper.BuildConfigWrapper

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class BuildSupportDiagnosticsAction @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val buildConfigWrapper: BuildConfigWrapper,
    private val encryptedSharedPreference: EncryptedSharedPreference,
    private val appSharedPreference: AppSharedPreference,
    private val getSystemDeviceLocaleAction: GetSystemDeviceLocaleAction,
    private val getSingleKeyIdAction: GetSingleKeyIdAction,
) : Action<BuildSupportDiagnosticsInput, String> {

    override fun invoke(input: BuildSupportDiagnosticsInput): String {
        val deviceName = SupportDiagnosticsFormatter.currentDeviceName()
        val deviceOs = SupportDiagnosticsFormatter.currentDeviceOs()
        val appVersion = buildConfigWrapper.appVersion
        val appCountry = SupportDiagnosticsFormatter.appCountryIso(appSharedPreference)
        val appSelectedLanguage = Session.getSession().getLanguage(appContext)
        val systemDeviceLocale = getSystemDeviceLocaleAction.invoke()
        // Combines the app-selected language with the device's system locale so both appear on one
        // diagnostics line.
        val languageLine = SupportDiagnosticsFormatter.languageLine(appSelectedLanguage, systemDeviceLocale)
        val playStoreAvailable = encryptedSharedPreference.arePlayStoreProductsAvailable
        val appSubscription = SupportDiagnosticsFormatter.appSubscription(encryptedSharedPreference)
        val subscriptionType = input.userConfig?.userSubscriptionData?.subscription?.type
        // Blank or null stored values become null, so the formatter only ever sees null for an
        // absent SKU, and the same holds for the order id below.
        val inAppPurchaseSku = encryptedSharedPreference.inAppPurchaseSku.takeIf { !it.isNullOrBlank() }
        val purchaseOrderId = encryptedSharedPreference.purchaseOrderId.takeIf { !it.isNullOrBlank() }
        // The stored epoch purchase date is converted to an ISO instant in UTC by DateUtils.
        val inAppPurchaseDate = DateUtils.toIsoInstantUtcFromEpoch(encryptedSharedPreference.inAppPurchaseDate)
        // The region comes from subscription data first and falls back to measurement data. For
        // example, a null subscription region with a set measurement region uses the measurement
        // one.
        val userRegionType = input.userConfig?.userSubscriptionData?.userRegionType
            ?: input.userConfig?.userMeasData?.userRegionType
        // The value labelled email is read from the profile's userID field.
        val userEmail = input.userConfig?.userAccountDataResponse?.userProfile?.userID
        // Null when not authorized or when the token has no usable email claim.
        val singleKeyId = getSingleKeyIdAction.invoke()
        val connectedToolName = input.connectedToolName?.takeIf { it.isNotBlank() }

        return SupportDiagnosticsFormatter.buildPayload(
            deviceName = deviceName,
            deviceOs = deviceOs,
            appVersion = appVersion,
            appCountryIso = appCountry,
            languageLine = languageLine,
            iapAvailable = playStoreAvailable,
            appSubscription = appSubscription,
            cloudSubscriptionSku = subscriptionType,
            productId = inAppPurchaseSku,
            purchaseId = purchaseOrderId,
            purchaseTimestamp = inAppPurchaseDate,
            regionType = userRegionType,
            userId = userEmail,
            singleKeyId = singleKeyId,
            toolName = connectedToolName,
        )
    }
}
