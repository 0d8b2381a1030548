/*
 * Records app lifecycle and general events (open, close, resume, version update, network status,
 * generic and CRUD events) as LogData entries through the supplied SaveLogToLocalDbAction. Every
 * entry point in the companion object starts its own coroutine on the given dispatcher, which
 * defaults to Dispatchers.IO, and returns at once. Callers therefore cannot await, order or cancel
 * the writes, and two calls made back to back may be saved in either order. Open and
 * version-update events build their LogData here; the other events hand their arguments to the
 * matching suspend helpers.
 */
package com.bosch.ptmt.cysano.app

import com.bosch.ptmt.cloudconnectionhandler.connection.AppConfiguration
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserConfigurationResponse
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.modeld.LogData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Use these function to log any App specific events, For Example, app open, app resume etc
 */
class GlobalAppEvents {
    /**
     * Companion functions keep no state between calls; the save action is passed in on every call.
     */
    companion object {
        /**
         * APP OPEN: Call this when App launched
         * @param saveLogToLocalDbAction  Action to save log to local DB
         * @param userConfig  [UserConfigurationResponse] containing user data
         * @param appConfig   [AppConfiguration] containing the config type
         * @param appVersionName   App version name to log in event as property
         * @param dispatcher  launch coroutine in Dispatcher to save log asynchronously
         */
        fun logOpenEvent(
            saveLogToLocalDbAction: SaveLogToLocalDbAction,
            userConfig: UserConfigurationResponse?,
            appConfig: AppConfiguration?,
            appVersionName: String,
            dispatcher: CoroutineDispatcher = Dispatchers.IO,
        ) {
            // A fresh CoroutineScope is created for each call and no Job is kept, so the save
            // keeps running after this function returns.
            CoroutineScope(dispatcher).launch {
                // The safe-call chain yields null if the config, the account data, the profile or
                // the ID is missing, and the event is still logged.
                val userId = userConfig?.userAccountDataResponse?.userProfile?.userID
                // Interpolation writes absent values as the text null; for example, version 1.2
                // with no user config and no app config gives {version: 1.2, userId: null,
                // configType: null}.
                val eventDetails = "{version: $appVersionName, userId: $userId, configType: ${appConfig?.configType}}"
                // The environment APP_GENERAL and the action OPEN are fixed labels that tag this
                // row in the local log.
                val logData =
                    LogData(
                        environment = "APP_GENERAL",
                        action = "OPEN",
                        details = eventDetails,
                    )
                // The action is invoked with a named argument inside the coroutine, so it runs on
                // the chosen dispatcher rather than on the caller's thread.
                saveLogToLocalDbAction(logData = logData)
            }
        }

        /**
         * It Saves the event to Database
         * This Event happens when App has been closed.
         * @param dispatcher    launch coroutine in Dispatcher to save log asynchronously
         */
        fun logCloseEvent(
            saveLogToLocalDbAction: SaveLogToLocalDbAction,
            dispatcher: CoroutineDispatcher = Dispatchers.IO,
        ) {
            // The caller only chooses the dispatcher; the work is done by the coroutine helper.
            CoroutineScope(dispatcher).launch {
                logCloseEventCoroutine(saveLogToLocalDbAction = saveLogToLocalDbAction)
            }
        }

        /**
         * It Saves the event to Database
         * This Event happens when App has been Focused.
         * @param dispatcher    launch coroutine in Dispatcher to save log asynchronously
         */
        fun logResumeEvent(
            saveLogToLocalDbAction: SaveLogToLocalDbAction,
            dispatcher: CoroutineDispatcher = Dispatchers.IO,
        ) {
            // The resume event follows the same fire-and-forget pattern as the close event.
            CoroutineScope(dispatcher).launch {
                logResumeEventCoroutine(saveLogToLocalDbAction = saveLogToLocalDbAction)
            }
        }

        /**
         * It Saves the event to Database
         * This Event called when App Version is Updated.
         * @param dispatcher    launch coroutine in Dispatcher to save log asynchronously
         * @param oldVersion=  Existing or Old Version, App is running on
         * @param newVersionCode=  New version code
         *
         */
        fun logVersionUpdateEvent(
            saveLogToLocalDbAction: SaveLogToLocalDbAction,
            oldVersion: String,
            newVersionCode: Int,
            dispatcher: CoroutineDispatcher = Dispatchers.IO,
        ) {
            // The details string is built inside the launched coroutine, so it is built off the
            // caller's thread like the save.
            CoroutineScope(dispatcher).launch {
                // The old value is a version name string but the new one is an integer version
                // code; for example, 1.2 and 15 give {oldVersion: 1.2, newVersion: 15}.
                val eventDetails = "{oldVersion: $oldVersion, newVersion: $newVersionCode}"
                val logData =
                    LogData(
                        environment = "APP_GENERAL",
                        action = "VERSION_UPDATE",
                        details = eventDetails,
                    )
                // The record is labelled VERSION_UPDATE so it stays apart from OPEN records in the
                // same APP_GENERAL environment.
                saveLogToLocalDbAction(logData = logData)
            }
        }

        /**
         * It Logs event of network status try and save
         */
        fun logNetworkStatusEvent(
            saveLogToLocalDbAction: SaveLogToLocalDbAction,
            networkStatus: Boolean,
            dispatcher: CoroutineDispatcher = Dispatchers.IO,
        ) {
            CoroutineScope(dispatcher).launch {
                // networkStatus is passed by position in the second slot after a named argument,
                // so the helper's parameter order must keep it second.
                logNetworkStatusEventCoroutine(saveLogToLocalDbAction = saveLogToLocalDbAction, networkStatus)
            }
        }

        /**
         * It Saves the event to Database
         *
         * It Saves the event on whole app and for whatever environment
         * @param environment  app environment
         * @param action  app environment action that can happen
         * @param details  event details
         * @param dispatcher    launch coroutine in Dispatcher to save log asynchronously
         */
        fun logEventsWrapper(
            saveLogToLocalDbAction: SaveLogToLocalDbAction,
            dispatcher: CoroutineDispatcher = Dispatchers.IO,
            environment: String,
            action: String,
            details: String = "",
        ) {
            // dispatcher comes before the required parameters, so a caller that keeps the default
            // must pass environment and action by name; details defaults to an empty string.
            CoroutineScope(dispatcher).launch {
                logEventsWrapperCoroutine(
                    saveLogToLocalDbAction = saveLogToLocalDbAction,
                    environment = environment,
                    action = action,
                    details = details,
                )
            }
        }

        /**
         * It Saves the CRUD event to Database
         *
         *
         * It Saves the event on whole app and for whatever environment
         * @param crudAction= which action that can happen in CRUD
         * @param action  app environment action that can happen
         * @param reason  reason of the CRUD action
         * @param uuid  uuid of the affected item
         * @param name  name of the affected item
         * @param dispatcher    launch coroutine in Dispatcher to save log asynchronously
         */
        fun logCRUDEventsWrapper(
            saveLogToLocalDbAction: SaveLogToLocalDbAction,
            dispatcher: CoroutineDispatcher = Dispatchers.IO,
            crudAction: String,
            action: String,
            reason: String,
            uuid: String,
            name: String = "",
        ) {
            CoroutineScope(dispatcher).launch {
                // The caller's action becomes crudActionName while crudAction keeps its own name,
                // so swapping the two arguments would mislabel the record; name defaults to an
                // empty string.
                logCRUDEventsWrapperCoroutine(
                    saveLogToLocalDbAction = saveLogToLocalDbAction,
                    crudActionName = action,
                    crudAction = crudAction,
                    crudUUID = uuid,
                    crudName = name,
                    crudReason = reason,
                )
            }
        }

        private fun logCloseEventCoroutine(saveLogToLocalDbAction: SaveLogToLocalDbAction) {
            saveLogToLocalDbAction(logData = LogData(environment = "APP_GENERAL", action = "CLOSE"))
        }

        private fun logResumeEventCoroutine(saveLogToLocalDbAction: SaveLogToLocalDbAction) {
            saveLogToLocalDbAction(logData = LogData(environment = "APP_GENERAL", action = "RESUME"))
        }

        private fun logNetworkStatusEventCoroutine(saveLogToLocalDbAction: SaveLogToLocalDbAction, networkStatus: Boolean) {
            saveLogToLocalDbAction(
                logData = LogData(environment = "APP_GENERAL", action = "NETWORK_STATUS", details = "{networkStatus: $networkStatus}")
            )
        }

        private fun logEventsWrapperCoroutine(saveLogToLocalDbAction: SaveLogToLocalDbAction, environment: String, action: String, details: String) {
            saveLogToLocalDbAction(logData = LogData(environment = environment, action = action, details = details))
        }

        private fun logCRUDEventsWrapperCoroutine(
            saveLogToLocalDbAction: SaveLogToLocalDbAction,
            crudActionName: String,
            crudAction: String,
            crudUUID: String,
            crudName: String,
            crudReason: String,
        ) {
            val eventDetails = "{action: $crudActionName, uuid: $crudUUID, name: $crudName, reason: $crudReason}"
            saveLogToLocalDbAction(logData = LogData(environment = "CRUD", action = crudAction, details = eventDetails))
        }
    }
}
