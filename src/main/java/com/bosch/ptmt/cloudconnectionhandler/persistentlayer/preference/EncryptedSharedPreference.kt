/*
 * Keeps purchase, offer, account and device state in the SharedPreferences instance passed in, and
 * exposes each stored value as a typed property or as a getter/setter pair. Every read supplies a
 * default, so a missing key yields false, 0, an empty string or null rather than failing. Every
 * write goes through the put extension, which applies the edit asynchronously. Stored SKU and
 * period strings feed read-only flags (isProCloud, isProExport, isProAccount and the
 * single-license variants), which are recomputed from storage on each access rather than cached.
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference

import android.content.SharedPreferences

/**
 * The class holds no state beyond prefs, so several instances over the same SharedPreferences see
 * the same values.
 */
class EncryptedSharedPreference(val prefs : SharedPreferences) {

	/**
	 * These purchase SKUs are matched by exact string equality against inAppPurchaseSku. Cloud and
	 * export each accept two SKUs, and the group check accepts only skuMultiLicenseGroup.
	 */
	companion object {
		const val skuProCloudNA = "com.bosch.ptmt.na.cysano.pro"
		const val skuExportNA = "com.bosch.ptmt.na.cysano.pro.export"
		const val skuProCloud = "com.bosch.ptmt.cysano.pro"
		const val skuProExport = "com.bosch.ptmt.cysano.pro.export"
		const val skuMultiLicenseGroup = "com.bosch.ptmt.cysano.pro.group"
	}

	/**
	 * Each constant's name is its storage key, so renaming or removing a constant leaves the old
	 * value unreachable under its former key. Reordering does no harm, because ordinals are never
	 * used.
	 */
	enum class Keys {
		IN_APP_PURCHASE_SKU,
		IN_APP_PURCHASE_DATE,
		PLAY_STORE_PRODUCTS_AVAILABLE,
		IN_APP_IS_CLOUD_PURCHASED,
		TRIAL_OFFER_PRO_CLOUD_MONTHLY,
		TRIAL_OFFER_PRO_CLOUD_ANNUALLY,
		TRIAL_OFFER_PRO_EXPORT_MONTHLY,
		TRIAL_OFFER_PRO_EXPORT_ANNUALLY,
		DISCOUNT_OFFER_PRO_CLOUD_MONTHLY,
		DISCOUNT_OFFER_PRO_CLOUD_ANNUALLY,
		DISCOUNT_OFFER_PRO_EXPORT_MONTHLY,
		DISCOUNT_OFFER_PRO_EXPORT_ANNUALLY,
		BILLING_ID,
		PRO_CLOUD_PERIOD,
		PRO_EXPORT_PERIOD,
		TRIAL_PERIOD_PRO_CLOUD,
		TRIAL_PERIOD_PRO_EXPORT,
		AFFILIATED,
		DEMO,
		PURCHASE_ORDER_ID,
		EU_DATA_ACT_URI,
		EU_DATA_ACT_TOKEN,
		CONNECTED_DEVICE_MAC_ADDRESS,
		REMOTE_USER_EMAIL,
		LOCAL_USER_EMAIL
	}

	/**
	 * E-mails of the cloud account signing in and of the account whose data is on the device; both
	 * set means the data may belong to another user. Empty before either was stored.
	 */
	var remoteUserEmail: String
		get() = prefs.getString(Keys.REMOTE_USER_EMAIL.name, "") ?: ""
		set(value) {
			prefs.put(Keys.REMOTE_USER_EMAIL.name to value)
		}

	var localUserEmail: String
		get() = prefs.getString(Keys.LOCAL_USER_EMAIL.name, "") ?: ""
		set(value) {
			prefs.put(Keys.LOCAL_USER_EMAIL.name to value)
		}

	/**
	 * MAC address of the measuring tool connected last; empty after it disconnected, null before any.
	 */
	var connectedDeviceMacAddress: String?
		get() = prefs.getString(Keys.CONNECTED_DEVICE_MAC_ADDRESS.name, null)
		set(value) {
			// Writing null stores an empty string, so the getter returns null only when the key
			// was never written; after a null write it returns "".
			prefs.put(Keys.CONNECTED_DEVICE_MAC_ADDRESS.name to (value ?: ""))
		}

	var isCloudPurchased: Boolean
		get() {
			return prefs.getBoolean(Keys.IN_APP_IS_CLOUD_PURCHASED.name, false)
		}
		set(value) {
			prefs.put(Keys.IN_APP_IS_CLOUD_PURCHASED.name to value)
		}

	/**
	 * Offer flags read false when absent. The combined trial and discount checks further down OR
	 * together the monthly and annual flags of each plan.
	 */
	var isTrialOfferAvailableForProCloudMonthly: Boolean
		get() {
			return prefs.getBoolean(Keys.TRIAL_OFFER_PRO_CLOUD_MONTHLY.name, false)
		}
		set(value) {
			prefs.put(Keys.TRIAL_OFFER_PRO_CLOUD_MONTHLY.name to value)
		}

	var isTrialOfferAvailableForProCloudAnnually: Boolean
		get() {
			return prefs.getBoolean(Keys.TRIAL_OFFER_PRO_CLOUD_ANNUALLY.name, false)
		}
		set(value) {
			prefs.put(Keys.TRIAL_OFFER_PRO_CLOUD_ANNUALLY.name to value)
		}

	var isTrialOfferAvailableForProExportMonthly: Boolean
		get() {
			return prefs.getBoolean(Keys.TRIAL_OFFER_PRO_EXPORT_MONTHLY.name, false)
		}
		set(value) {
			prefs.put(Keys.TRIAL_OFFER_PRO_EXPORT_MONTHLY.name to value)
		}

	var isTrialOfferAvailableForProExportAnnually: Boolean
		get() {
			return prefs.getBoolean(Keys.TRIAL_OFFER_PRO_EXPORT_ANNUALLY.name, false)
		}
		set(value) {
			prefs.put(Keys.TRIAL_OFFER_PRO_EXPORT_ANNUALLY.name to value)
		}

	var isDiscountOfferAvailableForProCloudMonthly: Boolean
		get(){
			return prefs.getBoolean(Keys.DISCOUNT_OFFER_PRO_CLOUD_MONTHLY.name, false)
		}
		set(value) {
			prefs.put(Keys.DISCOUNT_OFFER_PRO_CLOUD_MONTHLY.name to value)
		}

	var isDiscountOfferAvailableForProCloudAnnually: Boolean
		get(){
			return prefs.getBoolean(Keys.DISCOUNT_OFFER_PRO_CLOUD_ANNUALLY.name, false)
		}
		set(value) {
			prefs.put(Keys.DISCOUNT_OFFER_PRO_CLOUD_ANNUALLY.name to value)
		}

	var isDiscountOfferAvailableForProExportMonthly: Boolean
		get(){
			return prefs.getBoolean(Keys.DISCOUNT_OFFER_PRO_EXPORT_MONTHLY.name, false)
		}
		set(value) {
			prefs.put(Keys.DISCOUNT_OFFER_PRO_EXPORT_MONTHLY.name to value)
		}

	var isDiscountOfferAvailableForProExportAnnually: Boolean
		get(){
			return prefs.getBoolean(Keys.DISCOUNT_OFFER_PRO_EXPORT_ANNUALLY.name, false)
		}
		set(value) {
			prefs.put(Keys.DISCOUNT_OFFER_PRO_EXPORT_ANNUALLY.name to value)
		}

	/**
	 * A non-empty period marks the plan as held even without a matching SKU; see isProCloud and
	 * isProExport.
	 */
	var proCloudPeriod: String
		get(){
			return prefs.getString(Keys.PRO_CLOUD_PERIOD.name, "")?:""
		}
		set(value) {
			prefs.put(Keys.PRO_CLOUD_PERIOD.name to value)
		}

	var proExportPeriod: String
		get(){
			return prefs.getString(Keys.PRO_EXPORT_PERIOD.name, "")?:""
		}
		set(value) {
			prefs.put(Keys.PRO_EXPORT_PERIOD.name to value)
		}

	/**
	 * Despite the is- prefix, this holds a string, and an absent value reads as an empty string.
	 */
	var isTrialPeriodForProCloud: String
		get(){
			return prefs.getString(Keys.TRIAL_PERIOD_PRO_CLOUD.name, "")?:""
		}
		set(value) {
			prefs.put(Keys.TRIAL_PERIOD_PRO_CLOUD.name to value)
		}

	var isTrialPeriodForProExport: String
		get(){
			return prefs.getString(Keys.TRIAL_PERIOD_PRO_EXPORT.name, "")?:""
		}
		set(value) {
			prefs.put(Keys.TRIAL_PERIOD_PRO_EXPORT.name to value)
		}

	fun isDiscountOfferAvailableForProCloud(): Boolean {
		return isDiscountOfferAvailableForProCloudMonthly || isDiscountOfferAvailableForProCloudAnnually
	}

	fun isDiscountOfferAvailableForProExport(): Boolean {
		return isDiscountOfferAvailableForProExportMonthly || isDiscountOfferAvailableForProExportAnnually
	}

	var inAppPurchaseSku: String
		get() {
			return prefs.getString(Keys.IN_APP_PURCHASE_SKU.name, "") ?: ""
		}
		set(value) {
			prefs.put(Keys.IN_APP_PURCHASE_SKU.name to value)
		}

	/**
	 * Reads zero when no date was stored; the setter writes the value as a Long.
	 */
	var inAppPurchaseDate: Long
		get() {
			return prefs.getLong(Keys.IN_APP_PURCHASE_DATE.name, 0)
		}
		set(value) {
			val date: Long = value
			prefs.put(Keys.IN_APP_PURCHASE_DATE.name to date)
		}

	/**
	 * Reads the SKU from storage on every access. For example, skuProCloudNA gives true and
	 * skuMultiLicenseGroup gives false.
	 */
	val isProCloudPurchaseSku: Boolean
		get() {
			val sku = inAppPurchaseSku
			return sku == skuProCloud || sku == skuProCloudNA
		}


	/**
	 * True when the stored purchase is the multi-license (group) subscription.
	 */
	val isProCloudMultiLicenseSku: Boolean
		get() = inAppPurchaseSku == skuMultiLicenseGroup

	val isProExportPurchaseSku: Boolean
		get() {
			val sku = inAppPurchaseSku
			return sku == skuProExport || sku == skuExportNA
		}

	/**
	 * True for either cloud SKU or for any non-empty proCloudPeriod. For example, SKU skuProExport
	 * with proCloudPeriod "" gives false.
	 */
	val isProCloud:Boolean
		get() {
			return isProCloudPurchaseSku || proCloudPeriod.length > 0
		}

	val isProExport: Boolean
		get(){
			return isProExportPurchaseSku || proExportPeriod.length > 0
		}

	/**
	 * Equivalent to isProCloud || isProExport, spelled out term by term.
	 */
	val isProAccount: Boolean
		get() {
			return isProCloudPurchaseSku || isProExportPurchaseSku || proExportPeriod.length > 0 || proCloudPeriod.length > 0
		}

	/**
	 * Pro Cloud & Export gives access to the cloud and to local export.
	 */
	val isCloudOrLocalAccess: Boolean
		get() = isProCloud

	/**
	 * Single-license plans: the pro plan the user bought alone, not through the multi-license group.
	 */
	val isSingleLicenseProCloud: Boolean
		get() = isProCloud && !isProCloudMultiLicenseSku

	/**
	 * This checks the cloud group SKU, so an export plan also counts as not single-license
	 * whenever the stored SKU is skuMultiLicenseGroup. For example, the group SKU plus a non-empty
	 * proExportPeriod makes isProExport true but this flag false.
	 */
	val isSingleLicenseProExport: Boolean
		get() = isProExport && !isProCloudMultiLicenseSku

	val isTrialOfferAvailableForProCloud: Boolean
		get(){return isTrialOfferAvailableForProCloudMonthly || isTrialOfferAvailableForProCloudAnnually }

	val isTrialOfferAvailableForProExport: Boolean
		get(){return isTrialOfferAvailableForProExportMonthly || isTrialOfferAvailableForProExportAnnually}

	var arePlayStoreProductsAvailable: Boolean
		get() {
			return prefs.getBoolean(Keys.PLAY_STORE_PRODUCTS_AVAILABLE.name, false)
		}
		set(value) {
			prefs.put(Keys.PLAY_STORE_PRODUCTS_AVAILABLE.name to value)
		}

	/**
	 * Reads an empty string when nothing was stored.
	 */
	var billingId: String?
		get(){
			return prefs.getString(Keys.BILLING_ID.name, "")
		}
		set(value){
			// Assigning null is ignored and the previously stored id stays, so this setter cannot
			// clear the value.
			value?.let{prefs.put(Keys.BILLING_ID.name to it)}
		}

	var affiliated: Boolean
		get(){return prefs.getBoolean(Keys.AFFILIATED.name, false)}
		set(value){prefs.put(Keys.AFFILIATED.name to value)}

	var demo: Boolean
		get(){return prefs.getBoolean(Keys.DEMO.name, false)}
		set(value){prefs.put(Keys.DEMO.name to value)}

	/**
	 * Null is written as an empty string, which the getter returns exactly as it would for an
	 * unset key.
	 */
	var purchaseOrderId: String?
		get(){return prefs.getString(Keys.PURCHASE_ORDER_ID.name, "")}
		set(value){prefs.put(Keys.PURCHASE_ORDER_ID.name to (value ?: ""))}

	/**
	 * The endpoint and token the user entered in the EU Data Act settings; null until entered.
	 */
	fun getEUDataActURI(): String? = prefs.getString(Keys.EU_DATA_ACT_URI.name, null)

	/**
	 * Returns the Unit from put. apply updates the in-memory SharedPreferences at once, so a
	 * following get in the same process already sees the value.
	 */
	fun setEUDataActURI(value: String) = prefs.put(Keys.EU_DATA_ACT_URI.name to value)

	fun getEUDataActToken(): String? = prefs.getString(Keys.EU_DATA_ACT_TOKEN.name, null)

	fun setEUDataActToken(value: String) = prefs.put(Keys.EU_DATA_ACT_TOKEN.name to value)
}
