package app.cloud.access

/**
 * Declaration order fixes compareTo: UNAVAILABLE < RESTRICTED < ENABLED.
 */
enum class AVAILABILITY {

    UNAVAILABLE,

    RESTRICTED,

    ENABLED
}
