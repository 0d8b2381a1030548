/*
 * Turns subscription state into string resource IDs and flags for the subscription overview
 * screen. Some helpers read the cloud Subscription or SubscriptionType, and others read the
 * locally stored in-app purchase SKU and periods in EncryptedSharedPreference. The cloud payment
 * method is found in steps: getCloudPaymentMethodRes calls getBillingType, which calls
 * paymentMethodByBillingType. Several resolvers return 0 when no resource applies, so callers must
 * check for 0 before resolving.
 */
package com.bosch.ptmt.cysano.utils

import androidx.annotation.StringRes
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.Subscription
import com.bosch.ptmt.cloudconnectionhandler.featuremanager.SubscriptionType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.iap.InAppConstantUtils
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionCard

@StringRes
fun getAppPaymentMethodRes(prefs: EncryptedSharedPreference): Int {
    return when {
        // Only the pro SKU shows a store name. Every other purchase state shows the empty-value
        // text.
        prefs.isProCloudPurchaseSku || prefs.isProExportPurchaseSku -> R.string.play_store
        else -> R.string.empty_value
    }
}

@StringRes
fun getCloudPaymentMethodRes(
    subscription: Subscription?,
    encryptedPrefs: EncryptedSharedPreference
): Int {
    return when {
        // A missing subscription or the free cloud type has no payment method to show.
        subscription == null || subscription.type == "MEASURE_ON_FREE" -> R.string.empty_value
        else -> {
            val billingType = getBillingType(subscription, encryptedPrefs)
            paymentMethodByBillingType(billingType)
        }
    }
}

@StringRes
fun paymentMethodByBillingType(billingType: String?): Int {
    // The keys are lowercase because getBillingType lowercases the billing field. Both Play Store
    // variants give the same label. Unknown values and "" fall back to the generic in-app purchase
    // label.
    return when (billingType) {
        "appstore_na",
        "appstore_world" -> R.string.app_store

        "dcs" -> R.string.bosch_capitalized

        "playstore_true",
        "playstore_false" -> R.string.play_store

        else -> R.string.subscription_in_app_purchase
    }
}

fun getBillingType(
    subscription: Subscription,
    encryptedPrefs: EncryptedSharedPreference
): String {
    // A non-empty cloud billing value wins. Otherwise an export SKU in prefs gives
    // "playstore_false", and anything else gives "".
    return subscription.billing?.lowercase()?.takeIf { it.isNotEmpty() } ?: when {
        encryptedPrefs.isProExportPurchaseSku -> "playstore_false"
        else -> ""
    }
}

@StringRes
fun getCloudPeriodRes(subscriptionType: SubscriptionType): Int {
    return when {
        subscriptionType == SubscriptionType.PRO_CLOUD_ANNUAL -> R.string.annually
        // Multi-license plans always count as monthly. Other types, such as free, show no period.
        subscriptionType == SubscriptionType.PRO_CLOUD_MONTHLY || subscriptionType.isProMultiLicense -> R.string.monthly
        else -> R.string.empty_value
    }
}

@StringRes
fun getAppPeriodRes(encryptedPrefs: EncryptedSharedPreference): Int {
    // The cloud and multi-license SKUs are checked before export. Any stored period other than
    // "monthly_price" means annual. An empty period skips the branch.
    return when {
        (encryptedPrefs.isProCloudPurchaseSku || encryptedPrefs.isProCloudMultiLicenseSku)
                && encryptedPrefs.proCloudPeriod.isNotEmpty()
            -> when (encryptedPrefs.proCloudPeriod) {
            "monthly_price" -> R.string.monthly
            else -> R.string.annually
        }

        encryptedPrefs.isProExportPurchaseSku && encryptedPrefs.proExportPeriod.isNotEmpty()
            -> when (encryptedPrefs.proExportPeriod) {
            "monthly_price" -> R.string.monthly
            else -> R.string.annually
        }

        else -> R.string.empty_value
    }
}

fun isProStatusInCloud(subscriptionType: SubscriptionType): Boolean {
    return subscriptionType.isProCloudLicense || subscriptionType.isProMultiLicense
}

@StringRes
fun getCloudStatusRes(subscriptionType: SubscriptionType): Int {
    return when {
        subscriptionType.isProCloudLicense -> R.string.subscription_proCloudAndExport
        subscriptionType.isProMultiLicense -> R.string.subscription_proMultiLicense
        // Types that are neither pro nor basic give 0, which is not a valid resource ID.
        subscriptionType == SubscriptionType.NONE || subscriptionType == SubscriptionType.FREE_CLOUD -> R.string.subscription_basicV2
        else -> 0
    }
}

fun isProStatusInApp(prefs: EncryptedSharedPreference): Boolean {
    // Any multi-license SKU, the cloud SKU or the export SKU counts as pro.
    return prefs.inAppPurchaseSku in InAppConstantUtils.skuMultiLicenseSet
            || prefs.inAppPurchaseSku == InAppConstantUtils.skuProCloud
            || prefs.inAppPurchaseSku == InAppConstantUtils.skuProExport
}

fun isMultiLicenseOwnerInCloud(subscriptionType: SubscriptionType): Boolean {
    // An owner holds a multi-license but is not an assignee of one.
    return subscriptionType.isProMultiLicense && !subscriptionType.isProMultiLicenseAssignee
}

@StringRes
fun getAppStatusRes(prefs: EncryptedSharedPreference): Int {
    // A SKU that matches none of the branches, null included, shows the basic status.
    return when (prefs.inAppPurchaseSku) {
        in InAppConstantUtils.skuMultiLicenseSet -> R.string.subscription_proMultiLicense
        InAppConstantUtils.skuProCloud -> R.string.subscription_proCloudAndExport
        InAppConstantUtils.skuProExport -> R.string.subscription_proExport
        else -> R.string.subscription_basicV2
    }
}

fun getPaidPeriodLabel(
    period: String,
    paymentMethod: String,
    textResolver: TextResolver
): String {
    // The period is compared with localised label text, so it must be the resolved string of
    // R.string.monthly or R.string.annually. Periods are stripped from the result, and any other
    // value gives "".
    return when (period) {
        textResolver.getString(R.string.monthly)
            -> textResolver.getString(R.string.paid_monthly, paymentMethod)
            .filterNot { it == '.' }

        textResolver.getString(R.string.annually)
            -> textResolver.getString(R.string.paid_annually, paymentMethod)
            .filterNot { it == '.' }

        else -> ""
    }
}

fun saveTextToClipboard(
    clipboardManager: ClipboardManager,
    prefs: EncryptedSharedPreference
) {
    // A null billing ID copies an empty string.
    clipboardManager.setText(AnnotatedString(prefs.billingId ?: ""))
}

fun getIsProCloudOrMultiLicenseCardVisible(currentVisibleCard: SubscriptionCard): Boolean {
    // The card counts as visible when its button label is one of the three payment-period or
    // license-amount actions.
    return currentVisibleCard.btnRes == R.string.subscription_selectPaymentPeriod
            || currentVisibleCard.btnRes == R.string.subscription_selectLicenseAmount
            || currentVisibleCard.btnRes == R.string.button_changeLicenseAmount
}

@StringRes
fun getDisabledButtonDescriptionRes(
    isProMultiLicenseAssignee: Boolean,
    isSubscriptionFromDifferentStore: Boolean
): Int {
    // Being an assignee takes precedence over a subscription from another store. If neither
    // applies, the result is 0.
    return when {
        isProMultiLicenseAssignee -> R.string.subscription_youveBeenAssignedALicense
        isSubscriptionFromDifferentStore -> R.string.subscription_youreCurrentlySubscribed
        else -> 0
    }
}
