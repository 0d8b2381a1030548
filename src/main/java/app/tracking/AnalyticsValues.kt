package app.tracking

/**
 * Page names, labels and actions of the export settings screen's analytics events.
 */
object AnalyticsValues {
    const val SCREEN_NAVIGATE = "Screen Navigate"
    const val SETTINGS_ACTION = "Settings Action"
    const val CLICK = "click"

    const val SETTINGS_ICON = "Settings Icon"
    const val ContentLayout = "Content Layout"
    const val ROUNDING_VALUE = "Rounding"
    const val VOLUME_VALUE = "Volume Unit"
    const val AREA_VALUE = "Area Unit"
    const val DECIMAL_PLACES_VALUE = "Decimal Places"

    const val EXPORT_ITEM_COVER_PAGE_TYPE = "Include Cover"
    const val EXPORT_ITEM_BILLING_INFORMATION_TYPE = "Include Project Details"
    const val EXPORT_ITEM_WALL_VIEWS_TYPE = "Include Wall View"
    const val EXPORT_ITEM_NOTES_TYPE = "Include Notes"
    const val EXPORT_ITEM_PHOTO_SECTION = "Include Photos"
    const val EXPORT_ITEM_MEASUREMENT_LIST_TYPE = "Include Measurement List"

    /**
     * The data of one event: label is the element acted on, action what was done with it.
     */
    fun Properties(label: String, action: String): HashMap<String, Any?> =
        HashMap(AnalyticsEvent(action, label, null).data)
}
