/*
 * Central table of constants that the rest of the app reads by name: string keys and type tags,
 * folder and file names, asset paths, MIME types, request codes, timings, sizes, paint strokes,
 * angles and unit labels. The class holds no behaviour and no mutable state, so a writer and a
 * reader of the same value stay matched only by using the same constant. Primitive and String
 * fields set from constant expressions are inlined into calling classes by javac, so a changed
 * value reaches a caller only after that caller is recompiled. FACTOR and DEFAULT_BASE_UNIT are
 * the exceptions, read at runtime when this class initialises.
 */
package com.bosch.ptmt.cysano.utils;

import com.bosch.ptmt.cysano.measurement.BaseUnit;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds only static members and one nested annotation, reached as ConstantsUtils.NAME or through a
 * static import; several fields share a value, so comparing by value alone can match more than one
 * name.
 */
public class ConstantsUtils {

    public static final int SPLASH_FRAGMENT_DELAY = 3000;
    /**
     * Together with MIN_PHOTO_MARKUP_SIZE this bounds a range of 200 to 2000, and any clamp
     * between the two relies on the minimum staying below the maximum.
     */
    public static final int MAX_PHOTO_MARKUP_SIZE = 2000;
    public static final int MIN_PHOTO_MARKUP_SIZE = 200;
    /**
     * 255 is the top of the 0 to 255 alpha range used by Android colour ints and Paint.setAlpha,
     * where 0 is fully transparent.
     */
    public static final int MAX_ALPHA = 255;
    /**
     * The extension is part of the literal and matches JPEG_FILE_EXTENSION, but the two are
     * separate strings, so changing one does not change the other.
     */
    public static final String PHOTO_MARKUP_FILE_NAME = "Solneza.jpeg";
    public static final String DEFAULT_EVENT_NAME = "event";
    public static final String LOGO_IMAGE_OUT_URI = "LOGO_IMAGE_OUT_URI";
    public static final String DEFAULT_TRANSITION_NAME = "transition";
    /**
     * Written as one absolute literal whose last segment equals FOLDER_THUMB_IMAGES; it is not
     * built from that constant, so renaming the folder constant does not update this path.
     */
    public static final String THUMBNAIL_FOLDER_PATH = "/data/user/0/com.bosch.ptmt.cysaNo/files/ThumbImages";
    /**
     * Differs from THUMBNAIL_FOLDER_PATH only in the package segment; both end in the same
     * ThumbImages folder.
     */
    public static final String THUMBNAIL_NA_FOLDER_PATH = "/data/user/0/com.bosch.ptmt.na.cysaNo/files/ThumbImages";
    /**
     * Ends in a slash so that ASSET_PATH plus this folder plus a file name joins into one path
     * with no extra separator.
     */
    public static final String DATA_PROTECTION_NOTICE_FOLDER = "html/DataProtectionNotice/";
    public static final String LICENSE_AGREEMENT_FOLDER = "html/licenseAgreement/";
    /**
     * Unlike the other asset folder constants this one has no trailing slash, so joining it with a
     * file name needs a separator such as SEPERATOR.
     */
    public static final String EULA_FOLDER = "eula";
    /**
     * Android file URL prefix for the APK assets directory, accepted by WebView.loadUrl; its
     * trailing slash lets the folder constants be appended directly.
     */
    public static final String ASSET_PATH = "file:///android_asset/";
    public static final String IMPRINT_FOLDER = "html/imprints_docs/";
    public static final String ON_BACK_PRESS = "onBackPressed";
    public static final String NEW_PROJECT = "new_project";
    public static final String NEW_CANVAS = "new_canvas";
    public static final String SUB_CANVAS = "sub_canvas";
    /**
     * Folder names for stored entities, each a single path segment without a slash, so they are
     * joined with SEPERATOR when nested.
     */
    public static final String FOLDER_PROJECT = "Project";
    public static final String FOLDER_CANVAS = "Canvas";
    public static final String FOLDER_SHAPE_RECTANGLE = "ShapeRectangle";
    public static final String FOLDER_SHAPE_TEXT = "ShapeText";
    public static final String FOLDER_SHAPE_LINE = "ShapeLine";
    public static final String FOLDER_SHAPE_ANGLE = "ShapeAngle";
    public static final String FOLDER_PHOTO = "SolneZa";
    public static final String FOLDER_MEASUREMENTS_SHARE = "SharedMeasurements";
    public static final String FOLDER_UNIVERSAL_ROOM_OBJECT = "UniversalRoomObject";
    public static final String FOLDER_UNIVERSAL_WALL_OBJECT = "UniversalWallObject";
    public static final String FOLDER_SKETCH = "Sketch";
    public static final String FOLDER_THUMB_IMAGES = "ThumbImages";
    public static final String FOLDER_WINDOW = "Window";
    public static final String FOLDER_DOOR = "Door";
    public static final String FOLDER_OPENING = "Opening";
    public static final String FOLDER_PASSAGE = "Passage";
    public static final String FOLDER_WALL = "Wall";
    public static final String FOLDER_NOTES = "Note";
    public static final String FOLDER_EXPORT_SETTINGS = "ExportSettings";
    public static final String FOLDER_MEASUREMENT_LIST = "MeasurementList";
    //Export Types
    public static final String PDF_EXPORT_TYPE = "application/pdf";
    /**
     * The value is a MIME type string, and anything matching on type compares this value, not the
     * constant's name.
     */
    public static final String HTML_EXPORT_TYPE = "text/plain";
    public static final String JSON_EXPORT_TYPE = "text/json";

    public static final String IS_SKETCH_MODIFIED = "IS_SKETCH_MODIFIED";
    /**
     * Together with WALL and PDF_EXPORT this forms the consecutive, distinct codes 1001, 1002 and
     * 1003, so one handler can branch on each.
     */
    public static final int KEY_SKETCH = 1001;
    public static final String FRAGMENT_DEVICE_PAGE_BUNDLE = "devicepage_bundle";
    //Content-Types
    public static final String PDF_FILE_EXTENSION = ".pdf";
    public static final String PDF_LOCALE = "PDF_LOCALE";
    /**
     * Type tags are compared as case-sensitive strings, so solneZa and solneza would not
     * be equal under String.equals.
     */
    public static final String TYPE_PHOTO_MARKUP = "solneZa";
    public static final String TYPE_SKETCH = "sketch";
    public static final String TYPE_PROJECT = "project";
    public static final String TYPE_CANVAS = "canvas";
    public static final String TYPE_PDF = "pdf";
    public static final String BLE_LAYOUT_VIEW_TYPE_KEY = "App_Setting_ble_layout_view_key";
    public static final String BLE_LAYOUT_VIEW_TYPE = "App_Setting_ble_layout_view";
    /**
     * Cloud shape tags are spelled differently from both the FOLDER_SHAPE_* and TYPE_SHAPE_*
     * values for the same shapes, so each context must use its own constant.
     */
    public static final String CLOUD_TYPE_SHAPE_RECTANGLE = "shapeRectangle";
    public static final String CLOUD_TYPE_SHAPE_LINE = "shapeLine";
    public static final String CLOUD_TYPE_SHAPE_ANGLE = "shapeAngle";
    public static final String BLE_POPUP_LIST_TRIGGER_SOURCE_KEY = "ble_popup_list_trigger";
    /**
     * Shape mode names; SHAPE_TEXT holds TextBox rather than Text, so a mode name built from a
     * shape label will not match it.
     */
    public static final String SHAPE_NONE = "None";
    public static final String SHAPE_RECT = "Rectangle";
    public static final String SHAPE_SELECT = "Select";
    public static final String SHAPE_TEXT = "TextBox";
    public static final String SHAPE_LINE = "Line";
    public static final String SHAPE_ANGLE = "Angle";
    public static final String SHAPE_ROTATE = "RotateImage";
    public static final String OBJECT_TYPE = "ObjectType";
    public static final String TYPE_MEASUREMENT_GROUP = "measurementGroup";
    public static final String MEASUREMENT_GROUP_UUID = "measurement_group_uuid";
    public static final String TYPE_DATA_PRIVACY = "dataPrivacy";
    public static final String TYPE_TERMS_INFO = "terms";
    public static final String TYPE_LICENSE_INFO = "license";
    public static final String TYPE_PRIVACY_INFO = "privacy";
    public static final String TYPE_OSS = "oss";
    public static final String TYPE_IMPRINT = "imprint";
    public static final String LEGAL_DOCUMENT_TYPE = "legalDocumentType";
    public static final String TYPE_THIRD_PARTY_SOFTWARE_INFORMATION = "thirdPartySoftwareNotice";
    // File names
    public static final String DEVICE_FILE_NAME = "Devices";
    public static final int DP_SHAPE_BOUND_DISTANCE = 15;
    public static final String CURRENT_CONNECTED_BLUETOOTH_DEVICE = "current_device";
    public static final String CONNECTED_DEVICE_DISPLAY_LARGE = "connected_device_display_large";
    public static final String CONNECTED_DEVICE_DISPLAY_MINI = "connected_device_display_mini";
    // Shape labels
    public static final String TYPE_SHAPE_RECTANGLE = "rectangle";
    public static final String TYPE_SHAPE_LINE = "line";
    public static final String TYPE_SHAPE_TEXT = "text";
    public static final String TYPE_SHAPE_ANGLE = "angle";
    /**
     * Type tags have no leading dot, while the *_FILE_EXTENSION constants hold the dotted form,
     * e.g. TYPE_JPEG is jpeg and JPEG_FILE_EXTENSION is .jpeg.
     */
    public static final String TYPE_JPEG = "jpeg";
    public static final String TYPE_TEXT = "txt";
    public static final String TYPE_DXF = "dxf";
    public static final String TYPE_XLS = "xls";
    public static final String TYPE_WALL = "wall";
    public static final String TYPE_WORKSPACE = "workspace";
    public static final String MEASUREMENT = "Measurement";
    public static final String MEASUREMENT_GROUPS = "MeasurementGroups";
    public static final String KEY_PICTURE_ID = "KEY_PICTURE_ID";
    public static final String KEY_CANVAS_ID = "KEY_CANVAS_ID";
    public static final String EXTRA_PDF_FILE_PATH = "PDF_FILE_PATH";
    public static final String EXTRA_PDF_EXPORT_TYPE = "PDF_EXPORT_TYPE";
    public static final String EXTRAS_DEVICE_ADDRESS = "DEVICE_ADDRESS";
    public static final String EXTRAS_DEVICE_NAME = "DEVICE_NAME";
    public static final String EXTRAS_FIRMWARE_VERSION = "FIRMWARE_VERSION";
    public static final String DEVICE = "Device";
    public static final String BLUETOOTH_DEVICE = "BT_LAST_CONNECTED_DEVICE";
    public static final String LOGIN_STATUS_KEY = "login_status";
    public static final String LOGIN_ERROR = "Login Failure";
    public static final String SYSTEM_LANGUAGE = "System";
    public static final String KEY_LANGUAGE = "LANGUAGE";
    public static final String FIRST_TIME = "FIRST_TIME";
    public static final String READ_OUT = "readOut";
    public static final String SYSTEM = "system";
    public static final String KEY_HELP_LRF_WARNING = "SHOW_LRF_WARNING";
    /**
     * The permission request codes 1, 2 and 1111 are distinct, so a single permission result
     * callback can tell which request returned.
     */
    public static final int REQUEST_CODE_ASK_PERMISSIONS_LOCATION = 1;
    public static final int REQUEST_CODE_ASK_PERMISSIONS_STORAGE = 2;
    public static final int BLUETOOTH_PERMISSION_API_31_REQUEST_CODE = 1111;
    public static final String BLUETOOTH_DEFAULT_STATE = "Bluetooth_default";
    public static final String BLUETOOTH_LOCATION_PERMISSION_DENY = "Bluetooth_Location_Permission_Deny";
    public static final String BLUETOOTH_LOCATION_PERMISSION_ENABLE = "Bluetooth_Location_Permission_Enable";
    public static final String BLUETOOTH_LOCATION_PERMISSION_DISABLE = "Bluetooth_Location_Permission_Disable";
    public static final String STORAGE_BANNER = "Storage_banner";
    public static final String STORAGE_BANNER_CLOSE = "banner_close";
    public static final String SPEAKER_STATE = "speaker_state";
    public static final String SPEAKER_MUTED = "speaker_muted";
    public static final int MEASUREMENT_MAX_SIZE = 11;
    public static final int APP_RATING_DIALOG_DAYS_PERIOD = 30;
    /**
     * The L suffix makes this a long literal, so it passes to long-typed timer parameters with no
     * widening from int.
     */
    public static final long INCOMING_MEASUREMENT_TIMER_MS = 5000L;
    /**
     * Single slash for joining path segments, e.g. FOLDER_PROJECT + SEPERATOR + FOLDER_CANVAS
     * gives Project/Canvas.
     */
    public static final String SEPERATOR = "/";
    public static final String LAST_UPDATE_CHECK_TIME = "last_update_check";
    /**
     * The request and response values 1233 and 1234 are distinct, so the same handler can tell the
     * outgoing request from its reply.
     */
    public static final int SETTINGS_LANGUAGE_MODIFIED_REQUEST = 1233;
    public static final int SETTINGS_LANGUAGE_MODIFIED_RESPONSE = 1234;
    public static final int WAIT_DURATION = 3000;
    public static final int REFRESH_ADAPTER = 116;
    // File extensions
    public static final String JSON_FILE_EXTENSION = ".json";
    /**
     * Dotted extensions ready to append to a base name, e.g. DEVICE_FILE_NAME +
     * JSON_FILE_EXTENSION gives Devices.json.
     */
    public static final String XLS_FILE_EXTENSION = ".xls";
    public static final String JPEG_FILE_EXTENSION = ".jpeg";
    public static final String JPG_FILE_EXTENSION = ".jpg";
    public static final String PNG_FILE_EXTENSION = ".png";
    public static final String HTML_FILE_EXTENSION = ".html";
    public static final String SHOW_NAVIGATION_CONTROLLER = "Show navigation bar";
    /**
     * The value ends in a space, so an equality check must include that trailing space to match.
     */
    public static final String SHOW_SLM_ERROR = "Show slm error ";
    public static final String IS_FROM_SETTINGS_SCREEN = "isFromSettingsScreen";
    public static final String FROM_USER_AGREEMENT_POP_UP = "fromEULAPopUp";
    public static final String KEY_DATA_PRIVACY_CHECKBOX_STATUS = "DATA_PRIVACY_CHECKBOX_STATUS";
    public static final String KEY_TERMS_CHECKBOX_STATUS = "TERMS_CHECKBOX_STATUS";
    public static final String KEY_DONT_SHOW_EULA_POPUP = "DONT_SHOW_EULA_POPUP";
    /**
     * The single-letter mode r is the read-only mode string accepted by
     * ContentResolver.openFileDescriptor and ParcelFileDescriptor.parseMode.
     */
    public static final String READ_ONLY = "r";
    public static final float EXPORT_LINE_PAINT_STROKE = 10F;
    public static final String VALUE_DELETED = "deleted";
    /**
     * Zero as text with one decimal place; a string comparison against 0 or 0.00 would not match
     * it.
     */
    public static final String VALUE_ZERO = "0.0";
    public static final String ERROR = "Error";
    /**
     * Unicode superscript two and three, appended to a length unit label to form area and volume
     * labels, e.g. m followed by UNICODE_AREA.
     */
    public static final String UNICODE_AREA = "\u00B2";
    public static final String UNICODE_VOLUME = "\u00B3";
    public static final String SHOULD_SKETCH_BE_DELETED = "SHOULD_SKETCH_BE_DELETED";
    public static final String SHOULD_PHOTO_MARKUP_BE_DELETED = "SHOULD_PHOTO_MARKUP_BE_DELETED";
    public static final String SHOULD_PHOTO_MARKUP_BE_ROTATED = "SHOULD_PHOTO_MARKUP_BE_ROTATED";
    public static final String SELECT_SOURCE = "Select source";
    public static final String KEY_COMPANY_LOGO = "KEY_COMPANY_LOGO";
    public static final String KEY_USE_COMPANY_LOGO = "KEY_USE_COMPANY_LOGO";
    public static final String KEY_INCLUDE_CLIENT = "KEY_INCLUDE_CLIENT";
    public static final String KEY_INCLUDE_NOTES = "KEY_INCLUDE_NOTES";
    public static final String KEY_INCLUDE_PHOTOS = "KEY_INCLUDE_PHOTOS";
    public static final String KEY_INCLUDE_WALL_DETAILS = "KEY_INCLUDE_WALL_DETAILS";
    public static final String KEY_IMAGE_QUALITY = "KEY_IMAGE_QUALITY";
    public static final String KEY_INCLUDE_COVER = "KEY_INCLUDE_COVER";
    public static final String KEY_USE_MEASUREMENT_LIST = "KEY_USE_MEASUREMENT_LIST";
    public static final String KEY_USE_OPENINGS = "KEY_USE_OPENINGS";
    public static final String KEY_USE_OBJECTS = "KEY_USE_OBJECTS";
    public static final String EXPORT_FILE = "exportSettings";
    public static final String IS_ATTACHED_TO_CANVAS = "IS_ATTACHED_TO_CANVAS";
    public static final String SKETCH_ID = "SKETCH_ID";
    public static final int WALL = 1002;
    public static final int PDF_EXPORT = 1003;
    public static final String CANVAS_MODEL_POSITION = "canvas_position";
    public static final String MOVING_CANVAS_VIEW = "view";
    public static final String MOVING_PROJECT_UUID = "projectId";
    public static final String MOVING_CANVAS_UUID = "canvasuuid";
    /**
     * Both values lie in the 0 to 1 view alpha range, so switching between them dims a view to 30
     * percent opacity and then restores it fully.
     */
    public static final float MOVE_CANVAS_DISABLE_ALPHA = 0.3F;
    public static final float MOVE_CANVAS_ENABLE_ALPHA = 1.0F;
    public static final String PROJECT_NAME = "project_name";
    public static final String CANVAS_NAME = "canvas_name";
    public static final String PROJECT_UUID = "project_uuid";
    public static final String CANVAS_UUID = "canvas_uuid";
    public static final String CANVAS_ONLY_DIALOG = "CANVAS_ONLY_DIALOG";
    public static final String CANVAS_BOTTOM_DIALOG = "CANVAS_BOTTOM_ITEMS";
    public static final String CANVAS_BOTTOM_NOTES = "CANVAS_BOTTOM_NOTES";

    public static final String PROJECT_BOTTOM_DIALOG = "PROJECT_BOTTOM_ITEMS";
    public static final String EXISTING_ORIGIN_X = "X";
    public static final String EXISTING_ORIGIN_Y = "Y";
    public static final String REFRESH_BOTTOM_MEASUREMENT_LIST = "Refresh_bottom_measyrement_list";
    public static final String DISMISS_BLUETOOTH_BOTTOM_SHEET = "Dismiss_bluetooth_bottom_sheet";
    /**
     * The same threshold of 100 is given in two types; the double form compares against double
     * distances, such as a Math.hypot result, without a cast.
     */
    public static final int MAX_SPACE_FOR_TOUCH = 100;
    public static final double MAX_DISTANCE_FOR_TOUCH = 100;
    public static final int POPUP_HEIGHT = 320;
    public static final int POPUP_WIDTH = 100;
    public static final int POPUP_XOFFSET = 10;
    public static final String NOTE_TYPE = "note";
    public static final String NOTE_ID = "note_id";
    public static final int NOTE = 3;
    public static final String IS_NEW_NOTE = "IS_NEW_NOTE";
    public static final String NOTE_UUID = "note_uuid";
    public static final String IS_NEW_SOLNEZA = "IS_NEW_SOLNEZA";
    public static final String SHOULD_NOTE_BE_DELETED = "SHOULD_NOTE_BE_DELETED";
    public static final String ENTITY_TO_TRASH_WITH_NAME = "entity_to_trash_with_name";
    public static final String FROM_WELCOME_TO_CLOUD = "FROM_WELCOME_TO_CLOUD";
    public static final String FROM_SUBSCRIPTION_CONFIRMATION_ACTIVITY = "FROM_SUBSCRIPTION_CONFIRMATION_ACTIVITY";
    public static final String IS_REGISTERED_OUTSIDE_OF_MEON= "IS_REGISTERED_OUTSIDE_OF_MEON";
    public static final float HANDLER_STROKE_WIDTH = 4f;
    public static final int ATTACHED_VIEW_SIZE = 70;
    public static final int CONST_LEFT_OFFSET_RECT = 15;
    public static final int CONST_TOP_OFFSET_RECT = 85;
    /**
     * javac folds this to 15600 × 3.7 = 57720.0, and callers inline the product, not its factors.
     */
    public static final double CONST_PLAN_WIDTH_MM = 15600 * 3.7;
    /**
     * 255 in each of red, green and blue is the maximum of an 8-bit channel, so Color.rgb(RED,
     * GREEN, BLUE) yields white.
     */
    public static final int RED = 255;
    public static final int GREEN = 255;
    public static final int BLUE = 255;
    public static final int TEXT_PADDING_VERTICAL = 10;
    public static final int TEXT_PADDING_HORIZONTAL = 15;
    public static final int BRACKET_NOTIFICATION_DELAY = 300;
    public static final int CONST_TOP_OFFSET_MEASUREMENT_LABEL = 105;
    public static final int CONST_LEFT_OFFSET_MEASUREMENT_LABEL = 5;
    public static final int CONST_BOTTOM_OFFSET_MEASUREMENT_LABEL = 125;
    public static final int HOME_ENTITY_WIDTH = 163;
    public static final int HOME_ENTITY_HEIGHT = 220;
    public static final int CONST_TRIANGLE_WIDTH = 10;
    /**
     * Against CONST_PLAN_WIDTH_MM of 57720.0 this gives a width to height ratio of about 1.41.
     */
    public static final double CONST_PLAN_HEIGHT_MM = 40800.0;
    public static final int PICK_IMAGE_ID = 100;
    public static final float PHOTO_MARKUP_TEXT_LETTER_SPACING = 0.05F;
    public static final float SCREEN_OVERLAY_Z_VALUE = 10f;
    public static final String SLM_FAILED_KEY = "measurement_failed_dialog_checkbox_status";
    public static final String ARG_BLUETOOTH_PERMISSION_STATUS = "Permission_Status";
    public static final String DATA_PROTECTION_NOTICE_PATH = ASSET_PATH + ConstantsUtils.DATA_PROTECTION_NOTICE_FOLDER + "MeasureOn_DPN_EN.html";
    /**
     * Each _NA variant keeps the same folder and differs only in the file name, so changing the
     * folder constant moves both files.
     */
    public static final String DATA_PROTECTION_NOTICE_PATH_NA = ASSET_PATH + ConstantsUtils.DATA_PROTECTION_NOTICE_FOLDER + "MeasureOn_DPN_na_EN.html";
    public static final String LICENSE_INFO_FILE_PATH = ASSET_PATH + ConstantsUtils.LICENSE_AGREEMENT_FOLDER + "MeasureOnApp_GooglePlay_EN.html";
    public static final String LICENSE_INFO_FILE_PATH_NA = ASSET_PATH + ConstantsUtils.LICENSE_AGREEMENT_FOLDER + "terms_and_conditions_na_EN.html";
    /**
     * The OSS and TPS paths write their folders inline and share one file name, so only the folder
     * segment tells them apart.
     */
    public static final String OSS_INFO_FILE_PATH = ASSET_PATH + "html/oss/" + "App_License_Android.html";
    public static final String TPS_INFO_FILE_PATH = ASSET_PATH + "html/tps/" + "App_License_Android.html";
    public static final String DEVICE_WARRANTY_URL = "https://www.vendor.example/warranty/";
    /**
     * -1 lies outside every valid index and cannot collide with a real position;
     * OUT_OF_WALL_BOUNDS holds the same value, so the two cannot be told apart by value.
     */
    public static final int NONE = -1;
    public static final String TAG = "tag";
    public static final String KEY_ACCOUNT_DELETION = "ACCOUNT_DELETION";
    public static final String START_POINT = "Start Point";
    public static final String END_POINT = "End Point";
    public static final float DEFAULT_PREPEND_ICON_MARGIN = 8.0f;
    public static final float DEFAULT_PREPEND_ICON_TOP_PADDING = 8.0f;
    /**
     * The folder is written inline as html/imprints/, not taken from IMPRINT_FOLDER, so changing
     * IMPRINT_FOLDER does not move this file.
     */
    public static final String IMPRINT_INFO_FILE_PATH = ASSET_PATH + "html/imprints/" + "Imprint_en.html";
    public static final String EMAIL_ADDRESS_FORMAT = "message/rfc822";
    public static final String PROJECT_DETAILS_MAILTO = "mailto:";
    /**
     * A format pattern with one %s slot; String.format(PROJECT_DETAILS_GEO, query) places the
     * search term after q= in a geo URI.
     */
    public static final String PROJECT_DETAILS_GEO = "geo:0,0?q=%s";
    public static final String PROJECT_DETAILS_TEL = "tel:";
    /**
     * This field, the next two floats and UNICODE_PERCENT have no access modifier, so they are
     * package-private and visible only inside this utils package.
     */
    static final float DEGREE_TO_INCHES_PER_FEET = 12f;
    /**
     * Scales a ratio to a percentage, e.g. 0.05 × 100 gives 5.
     */
    static final float DEGREE_TO_PERCENT = 100.0F;
    static final float DEGREE_TO_MILLIMETER_PER_METER = 1000.0F;
    /**
     * 100 centimetres make a metre, e.g. 250 / CMS_TO_METERS = 2.5; because it is a float, the
     * division stays fractional even when the input is an int.
     */
    public static final float CMS_TO_METERS = 100.0F;
    /**
     * The leading space means appending it to a number gives 12.5 % rather than 12.5%.
     */
    static final String UNICODE_PERCENT = " %";
    /*MeOn Measurement Unit values*/
    public static final int ONE = 1;
    public static final int ZERO = 0;
    public static final int TWO = 2;
    /**
     * The finest fractional step is 1/32, e.g. 0.40625 × 32 = 13 gives 13/32; the denominators 16,
     * 8, 4 and 2 all divide 32, so a numerator in 32nds reduces to them, e.g. 16/32 becomes 1/2.
     */
    public static final int FRACTIONAL_UNIT_DENOMINATOR = 32;
    public static final int FRACTIONAL_UNIT_DENOMINATOR_8 = 8;
    public static final int FRACTIONAL_UNIT_DENOMINATOR_16 = 16;
    public static final int FRACTIONAL_UNIT_DENOMINATOR_4 = 4;
    public static final int FRACTIONAL_UNIT_DENOMINATOR_2 = 2;
    public static final double DEFAULT_DOOR_WINDOW_DEPTH = 0.2;
    /*Unit labels for base units*/
    public static final String CHECKMARK_CHARACTER = "\u2713";
    public static final String CREATE_CHARACTER = "+";
    public static final String RIGHT_BRACKET = "]";
    public static final String LEFT_BRACKET = "[";
    public static final String NOT = "!";
    /**
     * LINE, RECTANGLE and ANGLE are 0, 1 and 2, but PHOTO_MARKUP also holds 1 and ANGLE equals
     * TWO, so these int tags are distinct only within their own group.
     */
    public static final int LINE = 0;
    public static final int RECTANGLE = 1;
    public static final int ANGLE = 2;
    public static final int PHOTO_MARKUP = 1;
    public static final int PANORAMA = 4;

    /**
     * Evaluates to 1.0f because Math.sqrt(1) is 1.0, so multiplying by FACTOR leaves a value
     * unchanged; as a method call it is not a compile-time constant and is computed when the class
     * initialises.
     */
    public static final float FACTOR = (float) (1 / Math.sqrt(1));

    /**
     * Digit counts from 4 down to 0, e.g. formatting 1.2345 with TWO_DECIMEL_VALUE places shows
     * 1.23.
     */
    public static final int FOUR_DECIMEL_VALUE = 4;
    public static final int THREE_DECIMEL_VALUE = 3;
    public static final int TWO_DECIMEL_VALUE = 2;
    public static final int ONE_DECIMEL_VALUE = 1;
    public static final int ZERO_DECIMEL_VALUE = 0;
    public static final String MILLIMETRE = "mm";
    public static final String CENTIMETRE = "cm";
    public static final String METRE = "m";
    public static final String INCH = "in";
    public static final String FOOT = "ft";
    public static final String INCH_FRACTION = "fractin";
    public static final String FOOT_INCH_FRACTION = "ftfractin";
    public static final String YARD = "yd";
    public static final String FOOT_INCH = "ftin";
    /**
     * Unicode prime and double prime, so a feet and inch value reads as 5′ 3″ instead of using ft
     * and in.
     */
    public static final String UNIT_FOOT = "\u2032";
    public static final String UNIT_INCH = "\u2033";
    public static final String TAIWANESE = "\u5C3A";
    public static final String TAIWANESE_AREA = "\u576A";
    /**
     * Unicode degree sign for angle labels, e.g. 45 followed by UNICODE_DEGREE gives 45°.
     */
    public static final String UNICODE_DEGREE = "\u00B0";
    public static final String ALMOST_EQUAL_TO = "\u2248";
    /*Default unit for displaying measurements*/
    public static final BaseUnit DEFAULT_BASE_UNIT = BaseUnit.m;
    public static final int MINOR_OFFSET_VALUE = 20;
    public static final int SNAPPING_OFFSET_VALUE = 50;
    public static final float CURVED_LINES_TO_WALL_TOLERANCE = 60f;
    public static final int STRAIGHTENING_OFFSET = 52;
    public static final int SUBSCRIPTION_TABLET_LANDSCAPE_MARGIN = 150;
    public static final int SUBSCRIPTION_TABLET_PORTRAIT_MARGIN = 50;
    public static final int SUBSCRIPTION_TABLET_LANDSCAPE_ADDITIONAL_MARGIN = 16;
    public static final int DROP_HELPER_ICON_SIZE = 40;
    public static final int MEASUREMENT_SEPARATOR_INDEX = 7;
    public static final int HEIGHT_ICON_ANIMATION_DURATION = 2000;
    public static final String KEY_PRIVACY_STMT_CHECKBOX_STATUS = "PRIVACY_STMT_CHECKBOX_STATUS";
    public static final String KEY_EULA_CHECKBOX_STATUS = "EULA_CHECKBOX_STATUS";
    public static final int EXPIRY_DAY_COUNT = 14;
    /**
     * Two names for one identical lowercase value, so a check against either gives the same
     * result, and a case-sensitive check will miss uppercase input.
     */
    public static final String MANUFACTURE_SAMSUNG = "samsung";
    public static final String SAMSUNG_DEVICE = "samsung";
    public static final String NO_MEASUREMENT = "\u2013";
    /**
     * A float 1024 turns byte counts into fractional kilobytes, e.g. 1536 / KB = 1.5 instead of
     * the int result 1.
     */
    public static final float KB = 1024F;

    // Sketch
    public static final float SKETCH_DOOR_CIRCLE_PAINT_SIZE = 8f;
    public static final float SKETCH_DOOR_PAINT_SIZE = 4f;
    public static final float SKETCH_ATTACHABLE_ELEMENT_HALF_UCSIZE = 0.5f;
    /*Reference Angles*/
    public static final int ANGLE_REFERENCE_BACK = 4;
    public static final int ANGLE_REFERENCE_SIDE = 5;
    //Door angles
    public static final int DOOR_ROTATION_ANGLE_0 = 0;
    public static final int DOOR_ROTATION_ANGLE_45 = 45;
    public static final int DOOR_ROTATION_ANGLE_90 = 90;
    public static final int DOOR_ROTATION_ANGLE_135 = 135;
    public static final int DOOR_ROTATION_ANGLE_180 = 180;
    public static final int DOOR_ROTATION_ANGLE_270 = 270;
    /**
     * On the 0 to 255 scale of MAX_ALPHA, 50 is about 20 percent opacity, since 50 / 255 ≈ 0.196.
     */
    public static final int DOOR_ALPHA = 50;
    /**
     * Declared as a double although it holds a whole count of zero places, so passing it where an
     * int is expected needs a cast.
     */
    public static final double DECIMAL_PLACES_DEFAULT = 0;
    public static final float DEFAULT_LABEL_WIDTH = 4;
    public static final float DEFAULT_GRADIENT = 0.0f;
    public static final float DEFAULT_SCALE = 1.0f;
    public static final float DEFAULT_SCREEN_SCALE = 10.0f;
    /**
     * A compile-time false, so code under if (IS_DEBUG_BUILD_OR_QA_FLAVOR) is known unreachable
     * when compiled; because the value is inlined, flipping it takes effect only in recompiled
     * callers.
     */
    public static final boolean IS_DEBUG_BUILD_OR_QA_FLAVOR = false;
    public static final String EXTRA_EDIT_INFO = "EXTRA_EDIT_INFO";
    public static final int ZERO_PADDING = 0;
    public static final String EXPORT_SHOULD_SHOW_EU_DATA_ACT = "EXPORT_SHOULD_SHOW_EU_DATA_ACT";

    public static final String EXPORT_MODEL_UUID = "EXPORT_MODEL_UUID";
    public static final String EXPORT_MODEL_TYPE = "EXPORT_MODEL_TYPE";
    public static final String EXPORT_MODEL_NAME = "EXPORT_MODEL_NAME";
    public static final String EXPORT_PARENT_PROJECT_UUID = "EXPORT_PARENT_PROJECT_UUID";
    public static final String EXPORT_PARENT_WORKSPACE_UUID = "EXPORT_PARENT_WORKSPACE_UUID";
    public static final String EXPORT_USE_LOCAL_SETTINGS = "EXPORT_USE_LOCAL_SETTINGS";
    public static final String EXPORT_SHOW_CAD_SETTINGS = "EXPORT_SHOW_CAD_SETTINGS";
    public static final String ACTION_PROJECT_PDF_CREATED = "PROJECT_PDF_CREATED";
    public static final String ACTION_PROJECT_PDF_ERROR = "PROJECT_PDF_ERROR";
    /**
     * The quality steps 20, 60 and 100 lie in the 0 to 100 range that Bitmap.compress accepts,
     * where 100 is the highest quality.
     */
    public static final int JPEG_IMAGE_QUALITY_1 = 20;
    public static final int JPEG_IMAGE_QUALITY_2 = 60;
    public static final int JPEG_IMAGE_QUALITY_3 = 100;
    public static final int THUMBNAIL_SIZE = 70;
    public static final int THUMBNAIL_COMPRESSION_QUALITY = 100;
    public static final float THUMBNAIL_LINE_PAINT_STROKE = 8f;
    public static final float SHADOW_LINE_PAINT_STROKE = 8f;
    public static final float MEASUREMENT_LABEL_SELECT_WIDTH = 3f;
    public static final int SKETCH_LABEL_TEXT_SIZE = 14;

    public static final int OUT_OF_WALL_BOUNDS = -1;
    public static final int WALL_OBJECT = 10;

    public static final int WALL_OFFSET = 5;
    public static final int WALL_LEFT_OFFSET = 30;
    public static final int WALL_THICKNESS = 50;
    public static final int LINE_THICKNESS = 20;
    public static final float FONT_HEIGHT_OFFSET = 8f;
    public static final int SKETCH_DRAWING_DEBOUND = 1500;
    public static final int RECT_WALL_HANDLER_HEIGHT = 30;
    public static final int RECT_WALL_HANDLER_WIDTH = 56;
    public static final float LABEL_OFFSET = 1.5f;
    public static final float FONT_OFFSET = 4.5f;
    public static final float SELECTED_WALL_LINE_PAINT_STROKE = 16f;
    public static final float WALL_CIRCLE_PAINT_STROKE = 10f;
    public static final float WALL_LINE_PAINT_STROKE = 8f;
    public static final float WALL_HANDLE_ENABLED_PAINT_STROKE = 0.05f;
    public static final float OBJECT_STROKE_WIDTH = 0.8f;
    public static final float OBJECT_INSET = 4f;
    public static final float OBJECT_SELECT_INSET = 8f;
    public static final int OBJECT_SELECT_LIMIT = 50;
    public static final float OBJECT_BOTTOM_OFFSET = 4f;

    public static final float RIGHT_BOTTOM_OFFSET = 8.5f;
    public static final float LEFT_TOP_OFFSET = 6f;
    public static final int MEASUREMENT_RECT_WIDTH = 40;
    public static final int PADDING_THUMBNAIL = 200;
    public static final float WALL_LABEL_PAINT_SIZE = 14f;
    public static final float WALL_LABEL_GUIDE_PAINT_SIZE = 36f;


    public static final float WALL_STROKE_WIDTH = 1.5f;
    public static final int MIN_LABEL_WIDTH = 8;

    public static final String EXPORT_MISSING_SKETCH_HEIGHT_WARNING_TEXT = "EXPORT_MISSING_SKETCH_HEIGHT_WARNING_TEXT";

    public static final int MAXIMUM_MEASUREMENTS = 50;
    public static final int MAXIMUM_MEASUREMENTS_PER_TABLE_WITHOUT_RESIZE = 14;
    public static final int ENDLESS_CANVAS_DEFAULT_SIZE = 3000;
    public static final int ENDLESS_CANVAS_BOUNDARY = 100;
    public static final int WALL_ACCEPTABLE_LENGTH = 100;
    public static final double ACCEPTABLE_WALL_WIDTH = 20.0;
    public static final float DIAGONAL_LABEL_PAINT_SIZE = 13F;
    public static final int MIN_DIAGONAL_LABEL_WIDTH = 270;


    public static final int SHAPE_MEASUREMENT_SIZE = 14;
    public static final float MEAS_MARKER_WIDTH = 0.5f;
    public static final int ANGLE_TEXT_SIZE = 30;
    /**
     * One full turn, so angles can be wrapped with % ANGLE_360, e.g. 450 % 360 = 90.
     */
    public static final int ANGLE_360 = 360;

    public static final int ORIENTATION_ROTATE_ANGLE_0 = 0;
    public static final int ORIENTATION_ROTATE_ANGLE_270 = 270;
    public static final int ORIENTATION_ROTATE_ANGLE_180 = 180;
    public static final int ORIENTATION_ROTATE_ANGLE_90 = 90;
    /**
     * -90 and 270 name the same orientation, since -90 + 360 = 270, so wrapping into 0 to 359 maps
     * this onto ORIENTATION_ROTATE_ANGLE_270.
     */
    public static final int ORIENTATION_ROTATE_ANGLE_MINUS_90 = -90;

    public static final int OFFSET_BOTTOM_DRAWER_TO_WALL = 40;
    public static final int WALL_SELECTOR_OFFSET = 3;
    public static final int WALL_BOTTOM_DRAWER_DELAY = 200;
    public static final int WALL_END_CIRCLE_RADIUS = 16;
    public static final int FREE_END_MIDDLE_CIRCLE_RADIUS = 36;
    public static final int FREE_END_OUTER_CIRCLE_RADIUS = 60;
    public static final int FREE_HAND_DRAWING_PAINT_SIZE = 3;

    /**
     * These products are folded by javac at compile time, so 30 * 1000 = 30000 here and 20 * 1000
     * = 20000 in the next two.
     */
    public static final int CONNECTING_TIMEOUT_PERIOD = 30 * 1000;
    public static final int BLE_FAB_ICON_ANIMATION_DURATION = 20 * 1000;
    public static final int DEVICE_NOT_FOUND_TIME_OUT = 20 * 1000;

    public static final float PICTURE_MAX_DISTANCE = 18f;
    public static final float GUIDING_LINE_PAINT_STROKE = 4f;
    public static final int GUIDING_LINE_THRESHOLD = 10;

    public static final int SHAPE_MEASUREMENT_SIZE_LOW_RES = 6;
    public static final int SHAPE_MEASUREMENT_PDF_NUMBERS_LOW_RES = 12;
    public static final int SHAPE_MEASUREMENT_PDF_NUMBERS = 65;
    public static final int SHAPE_MEASUREMENT_PREVIEW = 30;
    /**
     * Deselected items use half opacity, 0.5, against full opacity, 1.0, when selected.
     */
    public static final float ALPHA_DESELECTED = 0.5f;
    public static final float ALPHA_SELECTED = 1.0f;
    public static final float ALPHA_FADEIN = 1.5f;
    public static final float ANIMATION_FADEOUT = 0.1f;
    public static final float MEASURED_LINE_PAINT_STROKE = 7f;
    public static final int SCROLL_SPEED = 70;
    public static final int VIEW_PAGER_INDICATOR_LOAD_DELAY = 25;

    // Magnifier Constants
    public static final int MAGNIFIER_MARGIN = 8;
    /**
     * Scales a horizontal velocity, e.g. 1000 becomes 700.
     */
    public static final float VELOCITYX_FACTOR = 0.7f;
    public static final int MERGING_OFFSET = 5;

    public static final float LINE_OFFSET_FACTOR = 0.25f;
    public static final int DP_RADIUS = 40;
    public static final float RADIUS = 5f;

    public static final String KEY_FOTA_PROD = "key_fota_prod";

    @Retention(RetentionPolicy.SOURCE)
    public @interface FolderType {}
}
