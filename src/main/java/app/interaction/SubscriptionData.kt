/*
 * Carries a subscription's id, new type, status-change time, billing id and store id, all required
 * and non-null.
 */
package app.interaction

    data class SubscriptionData  (
        val subscriptionId : Int ,
        val subscriptionNewType : String ,
        val timeOfStatusChanged: String,
        val billingId: String,
        val uniqueSubscriptionStoreId : String
    ) {
        /**
         * Labels subscriptionId as id; the other fields keep their own names, in declaration
         * order.
         */
        override fun toString() : String {
            return "SubscriptionData(id=$subscriptionId, subscriptionNewType=$subscriptionNewType, timeOfStatusChanged=$timeOfStatusChanged, billingId=$billingId, uniqueSubscriptionStoreId=$uniqueSubscriptionStoreId)"
        }
    }
