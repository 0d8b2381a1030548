/*
 * Defines the compile-time string and number constants the app uses as labels for analytics:
 * account and profile names, screen and category names, settings and unit names, export types, and
 * a nested GA4 object whose sub-objects group event names, actions, timed events, objects,
 * parameters, options, measurement types and pro-feature keys. Every member is a const val, so the
 * compiler copies each value into every place that uses it. Nothing here holds state or needs
 * calls in any order. Values are plain case-sensitive strings, and several names in different
 * groups share or nearly share a value, so the qualified path a caller uses decides which exact
 * string it gets.
 */
package com.bosch.ptmt.cysano.tealium

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * A Kotlin object is a single instance that is never constructed; members are read as
 * TealiumConstants.NAME, while GA4 members need the full nested path, such as
 * TealiumConstants.GA4.Event.LOGIN.
 */
object TealiumConstants {

    //Profile Name
    const val TEALIUM_PROFILE_NAME_NA = "example-profile-na"
    /**
     * The two profile values sit beside one shared account constant; the object only holds them
     * and picks neither, so whatever reads them decides which profile applies.
     */
    const val TEALIUM_PROFILE_NAME_WORLD = "example-profile-world"
    const val TEALIUM_ACCOUNT_NAME = "example-account"

    //Variable for Screens
    const val VISITED_SCREEN = "Visited Screen"
    const val PROJECT_DETAIL = "Project Detail"
    const val EXPORT = "Export"
    /**
     * These title-case values differ from GA4.CONNECTED and GA4.DISCONNECTED only by their first
     * letter, so a case-sensitive comparison between the two sets never matches.
     */
    const val CONNECTED = "Connected"
    const val DISCONNECTED = "Disconnected"

    const val LATEST = "Latest"
    const val OLDEST = "Oldest"
    const val MANUAL = "Manual"
    const val AUTOMATIC = "Automatic"

    //Variables for Settings - App Settings
    const val MEASUREMENT_UNIT = "Measurement Unit"
    /**
     * These lowercase dimension names are the same strings as GA4.MeasurementType.LENGTH, WIDTH,
     * HEIGHT and AREA, so equality checks treat a value from either set as the other.
     */
    const val LENGTH = "length"
    const val WIDTH = "width"
    const val HEIGHT = "height"
    const val AREA = "area"

    const val LANGUAGE = "Language"
    /**
     * The value is lowercase, unlike the title-case LANGUAGE key above it, and is a separate
     * string from any language code.
     */
    const val LANGUAGE_SYSTEM = "system"
    const val INPUT_FIELD = "Input Field"
    const val DECIMAL_PLACES = "Decimal Places"

    const val UNIT_AREA = "Unit Area"
    const val UNIT_LENGTH = "Unit Length"
    const val UNIT_VOLUME = "Unit Volume"
    const val FRACTIONAL_DENOMINATOR = "Fractional Denominator"
    const val ORIENTATION = "Orientation"

    const val GUIDELINES_ON_DEGREE = "Guidelines on Degree"

    const val POPUP_EXPLAIN_BRACKETS = "PopUp - Explain Brackets"

    const val FROM_CANVAS = "From Canvas"

    const val ITEM_PROJECT_DETAILS = "Item - Project Details"

    const val DATA_TRACKING = "Data Tracking"

    const val OBJECT_DIMENSION = "Object Dimension"

    /**
     * The uppercase, underscore-joined size values from TEXTBOX_SIZE to WALL_SIZE follow a
     * different style from the title-case labels around them, so they can't be produced by joining
     * words with SEPARATOR_DASH.
     */
    const val TEXTBOX_SIZE = "TEXTBOX_SIZE"
    const val NOTE_SIZE = "NOTE_SIZE"
    const val SKETCH_SIZE = "SKETCH_SIZE"
    const val PHOTO_SIZE = "PHOTO_SIZE"
    const val DEVICE = "Device"
    const val BLUETOOTH = "Bluetooth"
    const val DRAG_DROP = "Drag & Drop"
    /**
     * Title-case Unknown is a different string from GA4.UNKNOWN and GA4.MeasurementType.UNKNOWN,
     * which are both lowercase.
     */
    const val UNKNOWN = "Unknown"
    const val ANGLE_SIZE = "ANGLE_SIZE"
    const val LINE_SIZE = "LINE_SIZE"
    const val RECT_SIZE = "RECT_SIZE"
    const val WALL_SIZE = "WALL_SIZE"

    //Variables for Settings - App Settings and Export Settings
    const val SETTINGS_APP_SETTINGS = "Settings - App Settings"
    /**
     * Each sub-label is the parent value plus SEPARATOR_DASH plus a suffix: Settings - App
     * Settings, then " - ", then Decimal Place gives exactly this value, so renaming the parent
     * alone breaks that prefix relation.
     */
    const val SETTINGS_APP_SETTINGS_DECIMAL_PLACE = "Settings - App Settings - Decimal Place"
    const val SETTINGS_APP_SETTINGS_ROUNDING = "Settings - App Settings - Rounding"
    const val SETTINGS_APP_SETTINGS_ROOM_DETAIL = "Settings - App Settings - Room Detail"
    const val SETTINGS_APP_SETTINGS_LANGUAGE = "Settings - App Settings - Language"
    const val SETTINGS_APP_SETTINGS_MEASUREMENT_UNIT = "Settings - App Settings - Measurement Unit"

    const val SETTINGS_EXPORT_SETTINGS = "Settings - Export Settings"
    const val SETTINGS_EXPORT_SETTINGS_ROUNDING = "Settings - Export Settings - Rounding"
    /**
     * This value ends in the plural Decimal Places, while the app-settings counterpart ends in the
     * singular Decimal Place, so the two suffixes are not interchangeable.
     */
    const val SETTINGS_EXPORT_SETTINGS_DECIMAL_PLACE =
        "Settings - Export Settings - Decimal Places"
    const val SETTINGS_EXPORT_SETTINGS_VOLUME = "Settings - Export Settings - Unit Of Volume"
    const val SETTINGS_EXPORT_SETTINGS_AREA = "Settings - Export Settings - Unit Of Area"
    const val SETTINGS_EXPORT_SETTINGS_LENGTH = "Settings - Export Settings - Unit Of Length"
    /**
     * This value and the share values below start with Document rather than Settings, so a prefix
     * match on SETTINGS_EXPORT_SETTINGS doesn't find them.
     */
    const val SETTINGS_EXPORT_SETTINGS_LOGO = "Document - Export Settings - Logo"
    const val SHARE_FILE_TYPE_TEXT = "Document - Export Settings - txt"
    const val SHARE_FILE_TYPE_DXF = "Document - Export Settings - dxf"
    const val SHARE_PREVIEW = "Document - Preview"

    //Variables for Settings - MeasureOn Labs
    const val SETTINGS_MEASURE_ON_LABS = "Settings - MeasureOn Labs"
    /**
     * The name mentions a viewer, but the value is only the single word Panorama.
     */
    const val ENABLE_PANORAMA_VIEWER = "Panorama"

    //Variables for Pro Advertisement
    const val PRO_ADVERTISEMENT = "Pro Advertisement"
    const val REMIND_ME_LATER = "Remind me Later"
    const val MANAGE_SUBSCRIPTION = "Manage Subscription"
    /**
     * The category values mix cases: IAP, TRADE and CLOUD_SYNC are uppercase, while mt_software is
     * lowercase.
     */
    const val CATEGORY_IAP = "IAP"
    const val CATEGORY_TRADE = "TRADE"
    const val CATEGORY_CLOUD_SYNC = "CLOUD_SYNC"
    const val CLOUD_SYNC = "Cloud Sync"
    const val CATEGORY_MT_SOFTWARE = "mt_software"
    const val CREATE_CLOUD_PROJECT = "CREATE_CLOUD_PROJECT"
    const val COMPLETED = "Completed"
    /**
     * Unit values are camelCase identifiers rather than display text, and the three sets line up
     * by pattern: meters, squareMeters and cubicMeters are the length, area and volume forms of
     * one unit.
     */
    const val VOLUME_UNIT_M = "cubicMeters"
    const val VOLUME_UNIT_IN = "cubicInches"
    const val VOLUME_UNIT_FT = "cubicFeet"
    const val VOLUME_UNIT_CM = "cubicCentimeters"
    const val VOLUME_UNIT_MM = "cubicMillimeters"
    const val VOLUME_UNIT_YARDS = "cubicYards"
    const val UNIT_M = "meters"
    const val UNIT_IN_FRACTION = "fractionalInches"
    const val UNIT_IN = "inches"
    const val UNIT_FT = "feet"
    const val UNIT_CM = "centimeters"
    const val UNIT_MM = "millimeters"
    const val UNIT_YARDS = "yards"
    /**
     * taiwaneseFeet has an area form, squareTaiwaneseFeet, but no volume form, and the
     * fractional-inch length units have neither, so a lookup from a length unit to its area or
     * volume unit finds no match for them here.
     */
    const val UNIT_TAIWANESE = "taiwaneseFeet"
    const val UNIT_FT_IN_FRACTION = "feetFractionalInches"
    const val AREA_UNIT_M = "squareMeters"
    const val AREA_UNIT_IN = "squareInches"
    const val AREA_UNIT_YARDS = "squareYards"
    const val AREA_UNIT_FT = "squareFeet"
    const val AREA_UNIT_CM = "squareCentimeters"
    const val AREA_UNIT_MM = "squareMillimeters"
    const val AREA_UNIT_TAIWANESE = "squareTaiwaneseFeet"
    const val SHOW_SAFETY_WARNING = "Show safety warning"
    const val CATEGORY_UPDATE_AVAILABLE_SCREEN = "Update Available Screen"
    const val CLOUD_CANVAS = "CLOUD_CANVAS"
    const val CLOUD_PHOTO_MARKUP = "CLOUD_PHOTO_MARKUP"
    /**
     * The name CLOUD_PROJECT holds the value CLOUD_PROJECT_UPLOAD, which follows the two upload
     * values after it rather than the shorter CLOUD_CANVAS form above.
     */
    const val CLOUD_PROJECT = "CLOUD_PROJECT_UPLOAD"
    const val CLOUD_PHOTO_MARKUP_UPLOAD = "CLOUD_PHOTO_MARKUP_UPLOAD"
    const val CLOUD_CANVAS_UPLOAD = "CLOUD_CANVAS_UPLOAD"
    const val OS_UPDATE_SCREEN = "OS update screen Android 12"

    const val SUBSCRIPTION_CANCELED = "Subscription Canceled"
    const val CANCEL_SUBSCRIPTION_ORDER = "Canceled Order"
    const val CATEGORY_SCREEN_EXPORT_SETTINGS = "Screen - Export Settings"
    const val CATEGORY_SCREEN_APP_SETTINGS = "Screen - App Settings"
    const val CONTACT_US = "Contact Us"
    const val CIAM_LOGOUT = "CIAM - Logout"
    const val CATEGORY_SCREEN_APP_ON_BOARDING = "Onboarding"
    const val CLOUD_SIGN_UP = "Cloud - Sign Up"
    const val CATEGORY_SCREEN_MEASUREMENT_LIST = "Screen - Measurement List"
    const val CLOUD_SUBSCRIPTION_STATUS = "Cloud - Subscription Status"
    const val CLOUD_PERSONAL_DATA = "Cloud - Personal Data"
    const val CLOUD_MANAGE_IAP = "Cloud - Manage In App Subscription"
    const val AD = "Ad - Home"
    const val ITEM_TEXT = "Item - Text"
    const val ITEM_DOORS = "Item - Doors"
    const val TOTAL_NUMBER_OF_ELEMENTS = "Total - Number Of Elements"
    const val ITEM_ARROWS = "Item - Arrows"
    const val ITEM_ANGLES = "Item - Angles"
    const val ITEM_WINDOWS = "Item - Windows"
    const val ITEM_PHOTO_MARKUPS_ATTACHED = "Item - Photo Markups - Attached"
    const val ITEM_NOTES_ATTACHED = "Item - Notes - Attached"
    const val ITEM_WORDS = "Item - Words"
    const val TOTAL_NUMBER_OF_ELEMENTS_ATTACHED = "Total - Number Of Elements - Attached"
    /**
     * AD_DIDSHOW, AD_SELECTED and AD_DISMISSED share the ending Banner - Top and differ only in
     * their first word.
     */
    const val AD_DIDSHOW = "DidShow - Banner - Top"
    const val AD_SELECTED = "Selected - Banner - Top"
    const val CATEGORY_SCREEN_MEASURE_ON_LABS = "Screen - MeasureOn Labs"
    const val CATEGORY_SCREEN_SYNC_RESOLUTION = "Screen - Sync Resolution"
    const val AD_DISMISSED = "Dismissed - Banner - Top"
    const val CATEGORY_ITEM_NOTE = "Item - Note"
    const val FAQ = "Frequently Asked Questions"
    const val CATEGORY_ITEM_PROJECT = "Item - Project"
    const val CATEGORY_ITEM_PROPORTIONAL_SKETCH = "Item - Proportional Sketch"
    const val CATEGORY_ITEM_PHOTO_MARKUP = "Item - Photo Markup"
    const val CATEGORY_ITEM_WALL_VIEW = "Item - Wall View"
    const val PORTRAIT = "Portrait"
    const val LANDSCAPE = "Landscape"
    /**
     * These lowercase values are the same strings as GA4.ENABLED and GA4.DISABLED, so the two
     * pairs compare equal.
     */
    const val ENABLED = "enabled"
    const val DISABLED = "disabled"
    const val INCLUDE_PROJECT_DETAILS = "Include Project Details"
    const val INCLUDE_MEASUREMENT_LIST = "Include Measurement List"
    const val INCLUDE_PHOTOS = "Include Photos"
    const val INCLUDE_NOTES = "Include Notes"
    const val INCLUDE_COVER = "Include Cover"
    const val INCLUDE_WALL_VIEW = "Include Wall View"
    const val INCLUDE_OPENINGS = "Include Openings"
    const val INCLUDE_OBJECTS = "Include Objects"
    const val WEB_APP_MEASURE_ON = "Webapp - MeasureOn"
    const val SYSTEM_IAP_SCREEN = "System IAP Screen"
    const val SUBSCRIPTION_PURCHASED = "Subscription Purchased"
    const val OPEN = "Open"
    const val EXPORT_JPG = "JPG"
    const val EXPORT_PDF = "PDF"
    const val EXPORT_DXF = "DXF"
    const val EXPORT_XLS = "XLS"
    const val EXPORT_TEXT = "TEXT"
    const val UPDATE_IN_GOOGLE_PLAY = "Update in Google Play"
    const val CONVERT_TO_LOCAL = "Convert To Local"
    /**
     * Title-case Delete is a different string from GA4.Action.DELETE, which is lowercase.
     */
    const val DELETE = "Delete"
    const val ONLINE_TUTORIAL = "Online Tutorial"
    const val SKIP = "Skip"
    const val TAP = "Tap"
    const val TOOL_CONNECTIVITY = "Tool Connectivity"
    const val ITEM_RECTANGLES = "Item - Rectangles"
    const val ITEM_WALLS = "Item - Walls"
    const val KEEP_APP = "Keep - App"
    const val KEEP_CLOUD = "Keep - Cloud"
    const val TOOL = "Tool"
    const val LAUNCH = "launch"
    const val EMPTY = ""

    //Variables for Note
    const val NOTE = "Note"
    /**
     * The surrounding spaces produce the spaced style used across these labels; for example, NOTE
     * + SEPARATOR_DASH + EXCEPTION gives "Note - Exception".
     */
    const val SEPARATOR_DASH = " - "
    const val EXCEPTION = "Exception"

    //Variables for Export
    const val EXPORT_QUALITY_HIGH = "high"
    const val EXPORT_QUALITY_LOW = "low"
    const val EXPORT_QUALITY_MEDIUM = "medium"
    const val EXPORT_MONTHLY = "Export Monthly"
    const val EXPORT_NOTE_BUCKET_SIZE = 20
    /**
     * The value is a format pattern with two %s slots: String.format(RANGE_LABEL, 20, 40) gives
     * "20-40 minutes"; with fewer than two arguments, String.format throws
     * MissingFormatArgumentException, and any extra arguments are ignored.
     */
    const val RANGE_LABEL = "%s-%s minutes"
    const val EXPORT_TYPE_WORKSPACE = "Workspace"
    const val EXPORT_TYPE_PHOTO_MARKUP = "Photo Markup"
    const val EXPORT_TYPE_SKETCH = "Sketch"
    const val EXPORT_TYPE_PROJECT = "Project"
    /**
     * WORKSPACE repeats EXPORT_TYPE_WORKSPACE's value, and PHOTO_MARKUP repeats
     * EXPORT_TYPE_PHOTO_MARKUP's, so an equality check can't tell the members of each pair apart.
     */
    const val WORKSPACE = "Workspace"
    /**
     * These lowercase values are the same strings as GA4.Object.WALL, WINDOW and DOOR.
     */
    const val WALL = "wall"
    const val WINDOW = "window"
    const val DOOR = "door"
    const val PROPORTIONAL_SKETCH = "Proportional Sketch"
    const val PHOTO_MARKUP = "Photo Markup"
    const val WALL_VIEW = "Wall View"
    const val MEASUREMENT_LIST = "Measurement List"
    const val PANORAMA_360 = "360 Panorama"
    const val PANORAMA_360_ORIENTATION_INDICATOR = "360 Panorama - Orientation Indicator"
    const val CLIENT_NAME = "Client - Name"
    const val CLIENT_TELEPHONE = "Client - Telephone"
    const val CLIENT_EMAIL = "Client - Email"
    const val CLIENT_COMPANY_NAME = "Client - Company Name"
    const val CLIENT_ADDRESS = "Client - Address"
    const val PROJECT_IMAGE = "Project - Image"
    const val ORDER_SUMMARY = "Order Summary"

    //Variables for User Account Data
    const val APP_NAME = "app_name"
    /**
     * The values are snake_case keys rather than the title-case labels used above.
     */
    const val DEVICE_CATEGORY = "device_category"
    const val MEASUREON_CONFIG_TYPE = "measureon_config_type"
    const val MEASUREON_SUBSCRIPTION_TYPE = "mesasureon_subscription_type"

    @StringDef(EXPORT_JPG, EXPORT_PDF, EXPORT_DXF, EXPORT_XLS, EXPORT_TEXT)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ExportType

    //Variables for Google Analytics 4 (GA4)
    object GA4 {

        // Values
        const val ENABLED = "enabled"
        const val DISABLED = "disabled"
        const val UNKNOWN = "unknown"
        const val RESTRICTED = "restricted"
        const val CONNECTED = "connected"
        const val DISCONNECTED = "disconnected"
        const val BLUETOOTH = "bluetooth"
        const val DEVICE = "device"
        const val IMAGE = "image"
        const val TEXT = "text"
        const val HOME = "home"
        const val MEASUREMENT_LIST = "measurement_list"
        /**
         * SINGLE_KEY_ID and IAP_STORE keep capital letters, unlike the other lowercase GA4 values,
         * so lowercasing input before comparing would stop it matching them.
         */
        const val SINGLE_KEY_ID = "SingleKeyID"
        const val IAP_STORE = "Google"
        const val SUBSCRIPTION_PLAN_OVERVIEW = "subscriptions_plan_overview"

        // Actions
        object Action {

            /**
             * Actions are lowercase verbs or snake_case phrases; several share a name with
             * top-level members whose values are title case, so the import path decides the
             * string.
             */
            const val ENLARGE = "enlarge"
            const val SORT = "sort"
            const val MOVE = "move"
            const val COPY = "copy"
            const val DELETE = "delete"
            const val CREATE = "create"
            const val RENAME = "rename"
            const val ROTATE = "rotate"
            const val SHRINK = "shrink"
            const val FORCED = "forced"
            const val DISMISS = "dismiss"
            const val EXPIRED = "expired"
            const val VIEW_WALL = "view_wall"
            const val SELECT = "select"
            const val SHOW = "show"
            const val UPDATE_DIMENSION = "update_dimension"
            const val USER_INITIATED = "user_initiated"
            const val ADD = "add"
        }

        // Event Names
        object Event {

            /**
             * Event names are lowercase snake_case; Event.CLOUD_SYNC is cloud_sync, while the
             * top-level CLOUD_SYNC is Cloud Sync and CATEGORY_CLOUD_SYNC is CLOUD_SYNC, which are
             * three distinct strings.
             */
            const val LOGIN = "login"
            const val LOGOUT = "logout"

            const val FEATURE = "feature"
            const val FEATURE_ACCESS = "feature_access"
            const val PROMOTION = "promotion"
            const val SUBSCRIPTION = "subscription"
            const val TOOL_CONNECTION = "tool_connection"

            const val MEASUREMENT = "measurement"
            const val OBJECT_INFO = "object_info"

            const val VIEW_CART = "view_cart"
            const val ADD_TO_CART = "add_to_cart"
            const val REMOVE_FROM_CART = "remove_from_cart"
            const val PURCHASE = "purchase"

            const val CLOUD_SYNC = "cloud_sync"

            const val ITEM_INFO = "item_info"
            const val SEARCH = "search"
            const val SELECT_CONTENT = "select_content"
            const val SHARE = "share"
            const val SHARE_MONTHLY = "share_monthly"
            const val TUTORIAL_BEGIN = "tutorial_begin"
            const val TUTORIAL_COMPLETE = "tutorial_complete"
            const val TUTORIAL_SKIP = "tutorial_skip"
            const val VIEW_ITEM = "view_item"
        }

        // Timed Events
        object TimedEvent {

            /**
             * Timed-event values mix two separators: some join with " - " (tool_connection -
             * initial) and others with an underscore (tool_connection_connected). The separator is
             * part of each value, so changing it changes the string.
             */
            const val MT_SOFTWARE_INSTALL = "mt_software_install"
            const val TOOL_CONNECTION_INITIAL = "tool_connection - initial"
            const val TOOL_CONNECTION_CONNECTED = "tool_connection_connected"
            const val TOOL_CONNECTION_RECONNECTION_INTERVAL =
                "tool_connection - reconnection_interval"
            const val TOOL_CONNECTION_CONNECTED_INTERVAL = "tool_connection - connected_interval"
            const val TOOL_CONNECTION_DIS_CONNECTED = "tool_connection_disconnected"
            const val TUTORIAL_COMPLETED_INTERVAL = "tutorial_completed - interval"
            const val TUTORIAL_SKIPPED_INTERVAL = "tutorial_skipped - interval"
            const val WEB_APP_CONNECTION_INTERVAL = "webapp_connection - interval"
            const val WEB_APP_CONNECTION_RECONNECTION_INTERVAL =
                "webapp_connection - reconnection_interval"
        }

        // Event Object
        object Object {

            const val DOOR = "door"
            const val LOGO = "logo"
            const val NOTE = "note"
            const val PHOTO_MARKUP = "photo_markup"
            const val PROJECT = "project"
            const val SHAPE = "shape"
            /**
             * The shape kinds share the shape_ prefix, and SHAPE itself is the bare prefix word
             * without an underscore.
             */
            const val SHAPE_RECTANGLE = "shape_rectangle"
            const val SHAPE_ANGLE = "shape_angle"
            const val SHAPE_TEXT = "shape_text"
            const val SHAPE_LENGTH = "shape_length"
            const val SKETCH = "sketch"
            const val WALL = "wall"
            const val WINDOW = "window"
            const val WORKSPACE = "workspace"
        }

        // Event Parameters
        object Parameter {

            const val ACCESS = "access"
            const val ACTION = "action"
            const val AFFILIATION = "affiliation"
            const val ANGLES = "angles"
            const val ARROWS = "arrows"
            const val ATTACHED = "attached"
            const val CANCEL = "cancel"
            const val CONNECTION_TYPE = "connection_type"
            const val CONTENT_ID = "content_id"
            const val CONTENT_TYPE = "content_type"
            const val COUPON = "coupon"
            const val CURRENCY = "currency"
            /**
             * ENTRY_POINT holds the shorter key entry, so the constant name and the value it
             * supplies differ.
             */
            const val ENTRY_POINT = "entry"
            const val FEATURE_TYPE = "feature_type"
            const val ITEMS = "items"
            const val ITEM_ID = "item_id"
            const val ITEM_NAME = "item_name"
            const val ITEM_TYPE = "item_type"
            const val ITEM_VARIANT = "item_variant"
            const val MEASUREMENT_TYPE = "measurement_type"
            const val METHOD = "method"
            const val MONTH = "month"
            const val ORIENTATION = "orientation"
            const val PARAMETERS = "parameters"
            const val PRESENTATION_LOCATION = "presentation_location"
            const val PRESENTATION_STYLE = "presentation_style"
            const val PRICE = "price"
            const val PRO_AVAILABLE = "pro_available"
            const val QUALITY = "quality"
            const val QUANTITY = "quantity"
            const val REASON = "reason"
            const val RECTANGLES = "rectangles"
            const val RENEWED = "renewed"
            const val SEARCH_TERM = "search_term"
            const val START = "start"
            const val STOP = "stop"
            const val TARGET = "target"
            const val TEXT = "text"
            const val TOOL_ID = "tool_id"
            const val TOOL_MODE = "tool_mode"
            const val TOOL_REFERENCE_POINT = "tool_reference_point"
            const val TOOL_TYPE = "tool_type"
            const val TRANSACTION_ID = "transaction_id"
            const val UNIT = "unit"
            const val VALUE = "value"
            const val VALUE_RANGE = "value_range"
            const val WORDS = "words"
        }

        // Event Options
        object Options {

            const val BANNER = "banner"
            /**
             * Option values are snake_case and live apart from the Parameter keys, so they are not
             * read through GA4.Parameter.
             */
            const val SHOW_FLOOR = "show_floor"
            const val HIDE_IN_WALL_OBJECTS = "hide_in_wall_objects"
        }

        // Event Measurement Type
        object MeasurementType {

            const val REMOTE = "remote"
            const val AREA = "area"
            const val DOOR_HEIGHT = "door_height"
            const val DOOR_WIDTH = "door_width"
            const val HEIGHT = "height"
            const val LENGTH = "length"
            const val WALL = "wall"
            const val WALL_DISTANCE = "wall_distance"
            const val WIDTH = "width"
            const val WINDOW_HEIGHT = "window_height"
            const val WINDOW_WIDTH = "window_width"
            const val CALCULATED_GROSS_AREA = "calculated_gross_area"
            const val CALCULATED_NET_AREA = "calculated_net_area"
            /**
             * This is the same string as GA4.ProFeature.ARBITRARY_MEASUREMENT, and UNKNOWN below
             * equals GA4.UNKNOWN, so values from these groups compare equal.
             */
            const val ARBITRARY_MEASUREMENT = "arbitrary_measurement"
            const val SLOPE_POINT = "slope_point"
            const val UNKNOWN = "unknown"
        }

        // Pro Features
        object ProFeature {

            const val CAD = "cad"
            const val PROJECT_EXPORT = "project_export"
            const val PHOTO_MARKUP_EXPORT = "photo_markup_export"
            const val SKETCH_EXPORT = "sketch_export"
            const val WORKSPACE_EXPORT = "workspace_export"
            const val WORKSPACE_EXPORT_CAD = "workspace_export_cad"
            const val XLS_EXPORT = "xls_export"
            /**
             * JPEG spells out jpeg, while the top-level EXPORT_JPG is JPG; SHARE_3D's value 3d
             * begins with a digit, unlike every other key in this group.
             */
            const val JPEG = "jpeg"
            const val PDF = "pdf"
            const val SCREENSHOT = "screenshot"
            const val AR_SCAN = "ar_scan"
            const val ROOF_SLOPE = "roof_slope"
            const val SHARE_3D = "3d"
            const val EDIT_LOGO_IMAGE = "edit_logo_image"
            const val USE_LOGO_IMAGE = "use_logo_image"
            const val CLOUD_ACCESS = "cloud_access"
            const val ARBITRARY_MEASUREMENT = "arbitrary_measurement"
        }
    }
}
