/*
 * Names the plan kinds; BASIC is SubscriptionCard's default type.
 */
package subscription

enum class SubscriptionType {
	PRO_CLOUD,
	PRO_EXPORT,
	BASIC,
	AFFILIATED,
	DEMO
}
