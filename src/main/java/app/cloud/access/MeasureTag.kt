/*
 * Maps stored measure tag strings to MeasureTag values and groups the three PRO_CLOUD constants as
 * pro cloud tags.
 */
package app.cloud.access

internal enum class MeasureTag(val tag: String) {

    PRO_CLOUD_ANNUAL("MEASURE_ON_PRO_ANNUAL"),

    PRO_CLOUD_MONTHLY("MEASURE_ON_PRO_MONTHLY"),

    PRO_CLOUD_TRIAL("MEASURE_ON_PRO_TRIAL"),

    PRO_EXPORT_TRIAL("MEASURE_ON_PRO_EXPORT_TRIAL"),

    PRO_EXPORT("MEASURE_ON_PRO_EXPORT"),

    FREE_CLOUD("MEASURE_ON_FREE"),

    NONE("");

    /**
     * True only for the annual, monthly and trial pro cloud tags, so PRO_EXPORT_TRIAL and
     * PRO_EXPORT count as false.
     */
    val isProCloud: Boolean
        get() = this == PRO_CLOUD_ANNUAL || this == PRO_CLOUD_MONTHLY || this == PRO_CLOUD_TRIAL

    /* PARSER - START */
    class MeasureTagParser {

        companion object {

            /**
             * Matching is an exact string match, and null or unlisted values return NONE.
             */
            fun parse(value: String?): MeasureTag = when (value) {
                FREE_CLOUD.tag -> FREE_CLOUD
                PRO_CLOUD_TRIAL.tag -> PRO_CLOUD_TRIAL
                PRO_CLOUD_MONTHLY.tag -> PRO_CLOUD_MONTHLY
                PRO_CLOUD_ANNUAL.tag -> PRO_CLOUD_ANNUAL
                PRO_EXPORT.tag -> PRO_EXPORT
                PRO_EXPORT_TRIAL.tag -> PRO_EXPORT_TRIAL
                else -> NONE
            }
        }
    }

    /* PARSER - END */
}
