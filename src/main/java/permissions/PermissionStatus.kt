package permissions

/**
 * Last known state of the app's permission requests, kept for the process. locationPermission is
 * 0 until a request has been answered; a denied Bluetooth/location request sets it to 3.
 */
object PermissionStatus {
    @JvmStatic
    var locationPermission = 0
}
