/*
 * Base of the app-wide events (login, logout, sync, dialogs to show) sent through
 * GlobalEventTracker.
 */
package com.bosch.ptmt.cloudconnectionhandler.globalEvents

abstract class GlobalEvent
