package flags

/**
 * Refreshes of the home lists requested by other screens; the home screen clears them when it
 * rebuilds its lists.
 */
object RefreshFlags {
    @JvmField
    var pendingCanvasRefresh = false

    @JvmField
    var pendingProjectRefresh = false
}
