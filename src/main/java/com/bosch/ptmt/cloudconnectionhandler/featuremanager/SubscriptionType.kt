/*
 * Maps label strings to enum constants and sorts each constant into plan groups. Callers turn a
 * label into a constant with from, then use the boolean groupings and multiLicenseAmount instead
 * of comparing constants directly. A null or unrecognized label becomes NONE, whose own label is
 * empty.
 */
package com.bosch.ptmt.cloudconnectionhandler.featuremanager

import kotlin.jvm.JvmStatic

/**
 * label is the string that from maps back to a constant. PRO_CLOUD_ANNUAL, PRO_CLOUD_MONTHLY,
 * PRO_CLOUD_TRIAL and FREE_CLOUD have labels that differ from their constant names, so name and
 * valueOf cannot stand in for label and from.
 */
enum class SubscriptionType(val label: String) {
    PRO_CLOUD_ANNUAL("MEASURE_ON_PRO_ANNUAL"),
    PRO_CLOUD_MONTHLY("MEASURE_ON_PRO_MONTHLY"),
    MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_3("MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_3"),
    MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_5("MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_5"),
    MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_10("MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_10"),
    MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_15("MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_15"),
    MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_20("MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_20"),
    MEASURE_ON_PRO_GROUP_ASSIGNEE_MONTHLY("MEASURE_ON_PRO_GROUP_ASSIGNEE_MONTHLY"),
    PRO_CLOUD_TRIAL("MEASURE_ON_PRO_TRIAL"),
    FREE_CLOUD("MEASURE_ON_FREE"),
    NONE("");

    /**
     * This is the broadest pro group: annual, monthly, every owner or assignee plan, and the
     * trial. FREE_CLOUD and NONE are the only constants that give false.
     */
    val isProCloudVariant get() = this == PRO_CLOUD_ANNUAL || this == PRO_CLOUD_MONTHLY || isProMultiLicense || this == PRO_CLOUD_TRIAL

    val isProCloudLicense get() = this == PRO_CLOUD_ANNUAL || this == PRO_CLOUD_MONTHLY

    /**
     * True for the five owner tiers and for the assignee plan, so an assignee counts as
     * multi-license even though its multiLicenseAmount is 0.
     */
    val isProMultiLicense get() = this == MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_3 || this == MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_5 || this == MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_10 || this == MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_15 || this == MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_20 || this == MEASURE_ON_PRO_GROUP_ASSIGNEE_MONTHLY

    val isProMultiLicenseAssignee: Boolean get() = this == MEASURE_ON_PRO_GROUP_ASSIGNEE_MONTHLY

    val isFreeAccount get() = this == FREE_CLOUD

    /**
     * Gives a seat count for owner tiers only. For example, MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_10
     * gives 10, while the assignee plan and every other constant give 0.
     */
    val multiLicenseAmount: Int
        get() = when (this) {
            MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_3 -> 3
            MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_5 -> 5
            MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_10 -> 10
            MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_15 -> 15
            MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_20 -> 20
            else -> 0
        }

    companion object {
        @JvmStatic
        fun from(value: String?): SubscriptionType {
            return when (value) {
                "MEASURE_ON_PRO_ANNUAL" -> PRO_CLOUD_ANNUAL
                "MEASURE_ON_PRO_MONTHLY" -> PRO_CLOUD_MONTHLY
                "MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_3" -> MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_3
                "MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_5" -> MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_5
                "MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_10" -> MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_10
                "MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_15" -> MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_15
                "MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_20" -> MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_20
                "MEASURE_ON_PRO_GROUP_ASSIGNEE_MONTHLY" -> MEASURE_ON_PRO_GROUP_ASSIGNEE_MONTHLY
                "MEASURE_ON_PRO_TRIAL" -> PRO_CLOUD_TRIAL
                "MEASURE_ON_FREE" -> FREE_CLOUD
                else -> NONE
            }
        }
    }
}
