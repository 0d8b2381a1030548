package app.cloud.access

/**
 * Declaration order fixes compareTo: UNAVAILABLE < RESTRICTED < ENABLED.
 */
enum class AVAILABILITY {

    UNAVAILABLE,

    RESTRICTED,

    ENABLED
}

/**
 * The name the feature widgets and view models use for this enum.
 */
typealias Availability = AVAILABILITY
