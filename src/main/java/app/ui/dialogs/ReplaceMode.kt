package app.ui.dialogs

/**
 * Which copy a cloud merge conflict keeps: both, the cloud copy (the app's data is replaced) or
 * this device's copy (the cloud data is replaced).
 */
enum class ReplaceMode {
    KEEP_BOTH,
    REPLACE_APP,
    REPLACE_CLOUD_DATA
}

/**
 * The option number the conflict handlers count with: 1 keeps both, 2 replaces the cloud data with
 * this device's, 3 replaces this device's data with the cloud's. Minus gives the option index they
 * switch on (0 changes nothing, 1 pushes to the cloud, 2 pulls from it).
 */
operator fun ReplaceMode.minus(other: Int): Int = when (this) {
    ReplaceMode.KEEP_BOTH -> 1
    ReplaceMode.REPLACE_CLOUD_DATA -> 2
    ReplaceMode.REPLACE_APP -> 3
} - other
