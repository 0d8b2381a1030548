/*
 * Lists the export and cloud plans, each billed monthly or annually.
 */
package subscription

enum class SubscriptionPeriod {
	PRO_EXPORT_MONTHLY,
	PRO_EXPORT_ANNUALLY,
	PRO_CLOUD_MONTHLY,
	PRO_CLOUD_ANNUALLY
}
