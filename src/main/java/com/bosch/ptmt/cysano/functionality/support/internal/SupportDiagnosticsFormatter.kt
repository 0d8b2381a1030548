/*
 * Builds the plain-text diagnostic block for a support email from values the caller has already
 * resolved. A few helpers read device build fields or preferences: language code pair, device name
 * and OS, country ISO code and subscription label. buildPayload then groups the values into
 * blocks. Each optional block helper returns null when it has nothing to show, so that block is
 * left out. The remaining blocks are joined with SECTION_SEPARATOR, and every line uses the same
 * "Key: value" form.
 */
package com.bosch.ptmt.cysano.functionality.support.internal

import android.os.Build
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cysano.language.LocaleManager
import com.bosch.ptmt.cysano.ui.fragment.consentscreens.CountryCodes
import java.util.Locale

/**
 * Pure formatting layer for the Support email diagnostic block.
 *
 * This object only takes already-resolved values and produces the final plain-text block.
 */
internal object SupportDiagnosticsFormatter {

    /**
     * Public so other code can recognise or split the block; buildPayload puts it on its own line
     * between blocks.
     */
    const val SECTION_SEPARATOR = "----- ----- ----- ----- -----"

    /**
     * Row labels shown to the reader of the email; row renders each one as "Label: value".
     */
    private const val KEY_DEVICE_NAME = "Device Name"
    private const val KEY_DEVICE_OS = "Device OS"
    private const val KEY_APP_VERSION = "App version"
    private const val KEY_APP_COUNTRY = "App Country"
    private const val KEY_LANGUAGE = "Language"
    private const val KEY_APP_SUBSCRIPTION = "App subscription"
    private const val KEY_CLOUD_SUBSCRIPTION = "Cloud subscription"
    private const val KEY_PRODUCT_ID = "Product ID"
    private const val KEY_PURCHASE_ID = "Purchase ID"
    private const val KEY_PURCHASE_TIMESTAMP = "Purchase timestamp"
    private const val KEY_REGION_TYPE = "Region type"
    private const val KEY_USER_ID = "User ID"
    private const val KEY_TOOL_NAME = "Tool name"
    private const val KEY_SINGLE_KEY_ID = "SingleKey ID"

    /**
     * Language preference value selected for the Norwegian translation. It is reported with the
     * device locale language code.
     */
    private const val NORSK_DISPLAY_NAME = "Norsk"

    /**
     * @param selectedLanguage user-selected language (language value or "System")
     * @param deviceLocale current device locale; used as the suffix and as the code when
     *   [selectedLanguage] is "System" or "Norsk"
     * @return e.g. "DE / DE" or "IT / EN". The left side is the app language, the right
     *   side is the device locale language.
     */
    internal fun languageLine(selectedLanguage: String, deviceLocale: Locale): String {
        // Uppercasing with Locale.ROOT keeps the code independent of the device's default locale;
        // for example, the Turkish dotted-i rule would otherwise change "it" into a different
        // string.
        val deviceCode = deviceLocale.language.uppercase(Locale.ROOT)
        val appCode = when {
            // Both the "System" and the Norsk choices reuse the device code, so a device locale of
            // "it" gives "IT / IT".
            selectedLanguage.equals("System", ignoreCase = true) -> deviceCode
            selectedLanguage.equals(NORSK_DISPLAY_NAME, ignoreCase = true) -> deviceCode
            else -> LocaleManager.getLocaleFromString(selectedLanguage).language.uppercase(Locale.ROOT)
        }
        // The app code is always on the left and the device code on the right, separated by " / ".
        return "$appCode / $deviceCode"
    }

    /** e.g. "Samsung (SM-S908B)". */
    internal fun currentDeviceName(): String = "${Build.MANUFACTURER} (${Build.MODEL})"

    /** e.g. "Android 14". */
    internal fun currentDeviceOs(): String = "Android ${Build.VERSION.RELEASE}"

    /**
     * Country code of the user-selected country. Returns empty string if no country
     * has been set yet.
     */
    internal fun appCountryIso(appPrefs: AppSharedPreference): String {
        val countryName = appPrefs.userSelectedCountry
        // Returns before the lookup, so CountryCodes is never asked about a blank name.
        if (countryName.isBlank()) return ""
        return CountryCodes.getCountryCode(countryName)
    }

    /**
     * Measure-on internal SKU label derived from [EncryptedSharedPreference].
     * "MEASURE_ON_FREE" is the default when no PRO purchase is recorded.
     */
    internal fun appSubscription(prefs: EncryptedSharedPreference): String {
        // Multi-license is checked first, so it wins over any cloud or export purchase flags that
        // are also set.
        if (prefs.isProCloudMultiLicenseSku) {
            return multiLicenseLabel(prefs.inAppPurchaseSku)
        }
        return when {
            // A PRO cloud purchase whose period is neither "monthly_price" nor "annual_price"
            // falls through to the export checks, and then to the free label.
            prefs.isProCloudPurchaseSku && prefs.proCloudPeriod == "monthly_price" ->
                "MEASURE_ON_PRO_MONTHLY"

            prefs.isProCloudPurchaseSku && prefs.proCloudPeriod == "annual_price" ->
                "MEASURE_ON_PRO_ANNUAL"

            prefs.isProExportPurchaseSku && prefs.proExportPeriod == "monthly_price" ->
                APP_SUBSCRIPTION_PRO_EXPORT_MONTHLY

            prefs.isProExportPurchaseSku && prefs.proExportPeriod == "annual_price" ->
                APP_SUBSCRIPTION_PRO_EXPORT_ANNUALLY

            else -> "MEASURE_ON_FREE"
        }
    }

    /**
     * The export labels are public constants, unlike the others, so callers can compare against
     * them.
     */
    const val APP_SUBSCRIPTION_PRO_EXPORT_MONTHLY = "MEASURE_ON_PRO_EXPORT_MONTHLY"
    const val APP_SUBSCRIPTION_PRO_EXPORT_ANNUALLY = "MEASURE_ON_PRO_EXPORT_ANNUALLY"

    /**
     * Maps the license-count suffix of the SKU to a group label; for example, "….10lic" gives
     * MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_10. Any other suffix reports the free tier.
     */
    private fun multiLicenseLabel(sku: String): String {
        return when {
            sku.endsWith(".3lic") -> "MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_3"
            sku.endsWith(".5lic") -> "MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_5"
            sku.endsWith(".10lic") -> "MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_10"
            sku.endsWith(".15lic") -> "MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_15"
            sku.endsWith(".20lic") -> "MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_20"
            else -> "MEASURE_ON_FREE"
        }
    }

    /**
     * Builds the final multi-section diagnostic block:
     *
     * 1. Device block (always): device name, device OS, app version, app country, language
     * 2. SingleKey ID block (only when a non-blank ID is present)
     * 3. Subscriptions block (only if IAP is available, or any non-FREE state exists)
     * 4. Purchase block (only when at least one purchase field is present)
     * 5. Cloud user block (only when at least one non-blank cloud user field is present)
     * 6. Tool block (only when a tool is selected)
     *
     * All optional blocks are omitted entirely when every one of their fields is absent — there is
     * no placeholder text.
     *
     * @param iapAvailable whether in-app purchases are available.
     */
    internal fun buildPayload(
        deviceName: String,
        deviceOs: String,
        appVersion: String,
        appCountryIso: String,
        languageLine: String,
        iapAvailable: Boolean,
        appSubscription: String,
        cloudSubscriptionSku: String?,
        productId: String?,
        purchaseId: String?,
        purchaseTimestamp: String?,
        regionType: String?,
        userId: String?,
        singleKeyId: String?,
        toolName: String?
    ): String {
        // Blocks are added in a fixed order, and that order is the order they appear in the email.
        val sections = mutableListOf<String>()

        // 1. Device block — always present.
        sections.add(
            listOf(
                row(KEY_DEVICE_NAME, deviceName),
                row(KEY_DEVICE_OS, deviceOs),
                row(KEY_APP_VERSION, appVersion),
                row(KEY_APP_COUNTRY, appCountryIso),
                row(KEY_LANGUAGE, languageLine)
            ).joinToString("\n")
        )

        // 2. SingleKey ID — only when present and not blank.
        singleKeyIdSection(singleKeyId)?.let { sections.add(it) }

        // 3. Subscriptions block — only when IAP is available OR the user has any PRO state.
        subscriptionsSection(iapAvailable, appSubscription, cloudSubscriptionSku)
            ?.let { sections.add(it) }

        // 4. Purchase block — only when there are values.
        purchaseSection(productId, purchaseId, purchaseTimestamp)?.let { sections.add(it) }

        // 5. Cloud user block — only when region type or user ID is present.
        cloudUserSection(regionType, userId)?.let { sections.add(it) }

        // 6. Tool block — only when a tool is selected.
        toolSection(toolName)?.let { sections.add(it) }

        // With only the device block and a tool "X", the result is the five device rows, a
        // newline, the separator, a newline, then "Tool name: X".
        return sections.joinToString("\n$SECTION_SEPARATOR\n")
    }

    private fun subscriptionsSection(
        iapAvailable: Boolean,
        appSubscription: String,
        cloudSubscriptionSku: String?
    ): String? {
        // Returns null when neither row is added, so buildPayload skips the whole block.
        val lines = mutableListOf<String>()
        // "App subscription" is shown when IAP is available, or when the value is not the free tier.
        if (iapAvailable || appSubscription != "MEASURE_ON_FREE") {
            // When IAP is available, the free label is still shown, so support can see that the
            // user is on the free tier.
            lines.add(row(KEY_APP_SUBSCRIPTION, appSubscription))
        }
        // Only null is filtered here; any non-null SKU string gets a row.
        cloudSubscriptionSku?.let { lines.add(row(KEY_CLOUD_SUBSCRIPTION, it)) }
        return lines.takeIf { it.isNotEmpty() }?.joinToString("\n")
    }

    private fun purchaseSection(
        productId: String?,
        purchaseId: String?,
        purchaseTimestamp: String?
    ): String? {
        val lines = mutableListOf<String>()
        // Each purchase field is independent, so a block can hold one, two or three rows, always
        // in this order.
        productId?.let { lines.add(row(KEY_PRODUCT_ID, it)) }
        purchaseId?.let { lines.add(row(KEY_PURCHASE_ID, it)) }
        purchaseTimestamp?.let { lines.add(row(KEY_PURCHASE_TIMESTAMP, it)) }
        return lines.takeIf { it.isNotEmpty() }?.joinToString("\n")
    }

    private fun cloudUserSection(regionType: String?, userId: String?): String? {
        val lines = mutableListOf<String>()
        // Blank values are dropped as well as null ones, so an empty region or ID never yields a
        // row.
        regionType?.takeIf { it.isNotBlank() }?.let { lines.add(row(KEY_REGION_TYPE, it)) }
        userId?.takeIf { it.isNotBlank() }?.let { lines.add(row(KEY_USER_ID, it)) }
        return lines.takeIf { it.isNotEmpty() }?.joinToString("\n")
    }

    private fun singleKeyIdSection(singleKeyId: String?): String? {
        // A blank ID is treated like a missing one and produces no block.
        return singleKeyId?.takeIf { it.isNotBlank() }
            ?.let { row(KEY_SINGLE_KEY_ID, it) }
    }

    private fun toolSection(toolName: String?): String? {
        // Any non-null tool name, including an empty one, produces the block.
        return toolName?.let { row(KEY_TOOL_NAME, it) }
    }

    private fun row(key: String, value: String): String = "$key: $value"
}
