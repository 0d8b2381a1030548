/*
 * Enumerates the logged action kinds, each paired with a fixed human-readable label stored in its
 * action property; constants are grouped by area only through source comments and order, with no
 * grouping in the type itself.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log

/**
 * The action string, not the constant name, is the text each entry carries, so renaming a constant
 * leaves that text unchanged while editing a label changes it.
 */
enum class Action(val action: String) {

    // Auth
    TOKEN_REFRESHED("Token refreshed"),
    REGISTRATION_STARTED("Registration started"),
    REGISTRATION_CANCELLED("Registration cancelled"),
    REGISTRATION_FINISHED("Registration finished"),
    REGISTRATION_FAILED("Registration failed"),
    /**
     * Some labels repeat the constant name in upper case rather than a readable phrase, so labels
     * follow no single casing rule.
     */
    APP_AUTH("APP_AUTH"),
    PERIODIC_CLOUD_SYNC_WORKER("PERIODIC_CLOUD_SYNC_WORKER"),

    //  App State
    OPEN("Open"),
    CLOSE("Close"),
    RESUME("Resume"),
    VERSION_UPDATE("Version update"),
    NETWORK_STATUS("Network status"),

    //  Cloud Action
    CREATE_WORKSPACE("Create workspace"),
    CREATE_PROJECT("Create project"),
    UPDATE_PROJECT("Update project"),
    COPY_PROJECT("Copy project"),
    COPY_WORKSPACE("Copy workspace"),
    CREATE("Create"),
    DELETE_WORKSPACE("Delete workspace"),
    DELETE_PROJECT("Delete project"),

    //  Screen
    SCREEN_OPENED("Screen opened"),

    //  In-App Purchase
    PURCHASE_ATTEMPT("Purchase attempt"),
    PURCHASE_VERIFIED("Purchase verified"),
    /**
     * Placed among the purchase entries although its label concerns syncing; position only affects
     * ordinal and the order of entries.
     */
    SYNC_PROJECT("Sync project"),
    PURCHASE_CURRENT("Purchase current"),
    PURCHASE_ERROR("Purchase error"),
    SUBSCRIPTION_CHANGED("Subscription changed"),
    SUBSCRIPTION_PRO_CLOUD_EXPIRED("Subscription pro cloud expired"),
    SUBSCRIPTION_PRO_EXPORT_EXPIRED("Subscription pro export expired"),
    OPEN_PLAY_STORE("Open Play Store"),

    //  Dynamic-Link
    GET_EXPORT_MODEL("Get Export Model"),

    //  Sync
    SYNC_STARTED("Sync Start"),
    CONFLICT_PRESENTED("Conflict presented"),
    CONFLICT_DECISION("Conflict decision"),
    SYNC_ERROR("Sync Error"),

    //  Collection  Modes
    APP("app"),
    CLOUD("cloud"),
    USER_CONFIGURATION("User configuration"),
    APP_CONFIGURATION("App configuration"),

    //  Notification
    CLIENT_NOTIFICATION_DID_SEND("Client notification did send"),
    CLIENT_NOTIFICATION_RETURNED_ERROR("Client notification returned error"),
    CLIENT_NOTIFICATION_ACCEPTED("Client notification accepted"),

    //  Pro Code Action
    VALIDATE_CODE_ERROR("Validate code error"),
    VALIDATE_CODE_SUCCESS("Validate code success"),
    ACTIVATE_CODE_ERROR("Activate code error"),
    ACTIVATE_CODE_SUCCESS("Activate code success"),


    /**
     * The export, markup and FOTA entries have no heading comment, unlike the groups above.
     */
    PDF_EXPORT_STARTED("PDF Export started"),
    PDF_EXPORT_COMPLETED("PDF Export completed"),
    PDF_EXPORT_ERROR("PDF Export error"),
    ROTATE_PHOTO_MARKUP("Rotate photo markup"),

    FOTA_CHECK_STARTED("FOTA check started"),
    FOTA_CHECK_SKIPPED("FOTA check skipped"),
    FOTA_CONFIGURATION("FOTA CONFIGURATION"),
    FOTA_UPDATE_AVAILABLE("FOTA update available"),
    FOTA_NO_UPDATE_AVAILABLE("FOTA no update available"),
    FOTA_CHECK_ERROR("FOTA check error"),
    FOTA_UPDATE_STARTED("FOTA update started"),
    FOTA_DOWNLOAD_COMPLETE("FOTA download complete"),
    FOTA_DOWNLOAD_FAILED("FOTA download failed"),
    FOTA_UPLOAD_COMPLETE("FOTA upload complete"),
    FOTA_UPDATE_COMPLETE("FOTA update complete"),
    FOTA_UPDATE_FAILED("FOTA update failed"),
    FOTA_UPDATE_CANCELLED("FOTA update cancelled"),
    FOTA_DEVICE_DISCONNECTED("FOTA device disconnected"),
    FOTA_RECONNECT_STARTED("FOTA reconnect started"),
    /**
     * The semicolon ends the constant list; the enum body declares nothing further.
     */
    QUALTRICS_EVENT("Qualtrics event");


}
