/*
 * Maps configuration strings to account types, with Unknown as the fallback for anything that does
 * not match.
 */
package app.cloud.access

internal enum class AccountType(val configValue: String) {

    /**
     * Fallback for missing or unrecognised configuration values.
     */
    Unknown("typeX"),

    Offline("type0"),

    FreeCloud("type1"),

    ProCloud("type2"),

    ProCloudWithIAP("type3"),

    TrialCloud("type4");

    /* PARSER - START */
    class AccountTypeParser {

        companion object {

            /**
             * Matching is exact and case-sensitive, so null and unlisted values return Unknown,
             * and Unknown's own configValue also lands in the else branch.
             */
            fun parse(value: String?): AccountType = when (value) {
                Offline.configValue -> Offline
                FreeCloud.configValue -> FreeCloud
                ProCloud.configValue -> ProCloud
                ProCloudWithIAP.configValue -> ProCloudWithIAP
                TrialCloud.configValue -> TrialCloud
                else -> Unknown
            }
        }
    }

    /* PARSER - END */
}
