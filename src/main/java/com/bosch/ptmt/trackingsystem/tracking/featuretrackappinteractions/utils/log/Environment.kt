/*
 * Enumerates logging environment categories, each with a readable label in its environment
 * property.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log

/**
 * As with Action, the label string is independent of the constant name; adding or reordering
 * entries changes ordinal values and the order of values().
 */
enum class Environment(val environment: String) {
    SINGLE_KEY_ID("SingleKey ID"),
    APP_GENERAL("App General"),
    APP_ELEMENT_ACTION("App Element Action"),
    APP_SCREEN("App Screen"),
    APP_PURCHASE_ACTION("App Purchase Action"),

    APP_SUBSCRIPTION_STATUS("App Subscription Status"),
    APP_CONFIGURATION_STATUS("App Configuration Status"),
    USER_CONFIGURATION_STATUS("User Configuration Status"),

    CLOUD_DATA_SYNC("Cloud Data Sync"),
    CLOUD_PURCHASE_SYNC("Cloud Purchase Sync"),

    CLOUD_SUBSCRIPTION_STATUS("Cloud Subscription Status"),

    AFFILIATED_PURCHASE("Affiliated Purchase"),
    PDF_EXPORT("PDF Export"),
    FOTA("FOTA"),
    QUALTRICS("Qualtrics");
}
