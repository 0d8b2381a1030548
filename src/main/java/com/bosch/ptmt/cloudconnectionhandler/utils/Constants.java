/*
 * Collects shared literal values as static final fields read without an instance: storage and size
 * numbers, user type tags, file and folder names, display modes and plan identifiers.
 */
package com.bosch.ptmt.cloudconnectionhandler.utils;

public class Constants {
    /**
     * These ints are compile-time constants, so code using them has the value inlined, and
     * changing one needs the dependent code recompiled.
     */
    public static final int INITIAL_RAW_SIZE = 27;
    public static final int THRESHOLD_NON_CLOUD_REGION = 30;
    public static final int FREE_ACCOUNT_CLOUD_STORAGE = 200;
    public static final int PAID_ACCOUNT_CLOUD_STORAGE = 5000;

    public static final String USER_TYPE_0 = "type0";
    public static final String USER_TYPE_1 = "type1";
    public static final String USER_TYPE_2 = "type2";
    public static final String USER_TYPE_3 = "type3";
    public static final String USER_TYPE_4 = "type4";
    public static final String USER_TYPE_X = "typeX";
    /**
     * A fixed forward slash, not taken from the platform's File.separator.
     */
    public static final String PATH_SEPARATOR = "/";
    public static final String PNG_FILE_EXTENSION = ".png";
    public static final String JSON_FILE_EXTENSION = ".json";
    public static final String NO_WING = "noWing";
    public static final String FOLDER_PROJECT = "Project";
    public static final String FOLDER_CANVAS = "Canvas";
    public static final String FOLDER_CLOUD_DATA = "Cloud";
    public static final String FOLDER_THUMB_IMAGES = "ThumbImages";
    public static final String FOLDER_NOTES = "Note";
    public static final String PHOTO_MARKUP = "SolneZa";
    public static final String USER_CONFIGURATION = "UserConfiguration";
    public static final String APP_CONFIGURATION = "AppConfiguration";
    /**
     * DISPLAY_LOCAL_STANDARD and DISPLAY_STANDARD differ only in the case of the first letter, so
     * a case-sensitive equals treats them as distinct values.
     */
    public static final String DISPLAY_LOCAL_STANDARD = "Standard";
    public static final String DISPLAY_COMPACT = "compact";
    public static final String DISPLAY_STANDARD = "standard";
    /**
     * Holds the same text as FOLDER_THUMB_IMAGES; changing one without the other makes them
     * diverge.
     */
    public static final String THUMB_IMAGES = "ThumbImages";
    public static final String SHOW_LOGOUT_PANEL = "ShowLogoutPanel";
    /**
     * Each MEASURE_ON value is the same text as its own field name.
     */
    public static final String MEASURE_ON_FREE = "MEASURE_ON_FREE";
    public static final String MEASURE_ON_PRO_TRIAL = "MEASURE_ON_PRO_TRIAL";
    public static final String MEASURE_ON_PRO_ANNUAL = "MEASURE_ON_PRO_ANNUAL";
    public static final String MEASURE_ON_PRO_MONTHLY = "MEASURE_ON_PRO_MONTHLY";
    public static final String MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_3 = "MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_3";
    public static final String MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_5 = "MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_5";
    public static final String MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_10 = "MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_10";
    public static final String MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_15 = "MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_15";
    public static final String MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_20 = "MEASURE_ON_PRO_GROUP_OWNER_MONTHLY_20";
    public static final String MEASURE_ON_PRO_GROUP_ASSIGNEE_MONTHLY = "MEASURE_ON_PRO_GROUP_ASSIGNEE_MONTHLY";

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private Constants() {
    }
}
