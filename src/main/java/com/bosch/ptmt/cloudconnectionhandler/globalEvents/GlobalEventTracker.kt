/*
 * The app-wide event channel. sendEvent publishes an event to every collector of events and hands
 * it to handleGlobalEvent; late collectors do not get earlier events.
 */
package com.bosch.ptmt.cloudconnectionhandler.globalEvents

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GlobalEventTracker @Inject constructor() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private val _events = MutableSharedFlow<GlobalEvent>(extraBufferCapacity = 64)
    val events: SharedFlow<GlobalEvent> = _events.asSharedFlow()

    fun sendEvent(event: GlobalEvent) {
        _events.tryEmit(event)
        scope.launch { handleGlobalEvent(event) }
    }
}
