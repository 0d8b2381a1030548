/*
 * Pairs a DefaultValues service with a coroutine scope; addListener just subscribes to the
 * service.
 */
package app.messaging

import kotlinx.coroutines.CoroutineScope

class MessengerSender(val service: DefaultValues, val scope: CoroutineScope) {

    fun addListener(listener: CloudProjectRepository) {
        service.subscribe(listener)
    }
}
