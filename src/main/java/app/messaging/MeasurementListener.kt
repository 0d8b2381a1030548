/*
 * Each run enqueues, onto the sender's service, a CanvasFragment2 holding that service and pool.
 */
package app.messaging

import app.promotion.pool.DaoPool

class MeasurementListener(private val service: MessengerSender, private val messenger: DaoPool<*>) {

    fun run() {
        service.service.enqueue(CanvasFragment2(service.service, messenger))
    }
}
