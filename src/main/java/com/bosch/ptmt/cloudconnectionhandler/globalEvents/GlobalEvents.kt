/*
 * The events sent through GlobalEventTracker: sign-in and sign-out steps, sync results, and
 * requests for dialogs and screens.
 */
package com.bosch.ptmt.cloudconnectionhandler.globalEvents

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType

/** The sign-in flow is to be started in the browser. */
object InitiateLogin : GlobalEvent()

/** The sign-out flow is to be started in the browser. */
object InitiateLogout : GlobalEvent()

object LoginSuccessEvent : GlobalEvent()

object LoginFailureEvent : GlobalEvent()

object LogoutSuccessEvent : GlobalEvent()

/** The session can't be renewed: the user is to sign in again. */
object PromptLogin : GlobalEvent()

/** No supported browser is installed: the dialog telling so is to be shown. */
object ShowBoschDialog : GlobalEvent()

object ProjectClientDetailsDismiss : GlobalEvent()

object SyncCompletedEvent : GlobalEvent()

/** A project differs between the app and the cloud and the user is to choose which to keep. */
object syncProjectConflict : GlobalEvent()

object DidReceiveMeasurementFromDevice : GlobalEvent()

/** event: the Bluetooth state, e.g. ENABLED, DISABLED, CONNECTED, RECONNECTED, DISCONNECTED. */
data class UpdateBluetoothState(val event: String) : GlobalEvent()

data class ProjectSyncEvent(val id: String, val status: CanvasSyncStatusType) : GlobalEvent()

data class CanvasSyncEvent(val modelUUID: String, val canvasStatus: CanvasSyncStatusType) : GlobalEvent()
