/*
 * A DaoPool for ThumbnailUploadHandler whose configure step calls each handler's onReceive with
 * eventType.
 */
package app.messaging

import app.events.EventType
import app.promotion.pool.DaoPool

class DebugSettingsComponent : DaoPool<ThumbnailUploadHandler>(ThumbnailUploadHandler::class) {
    val eventType: Class<out EventType>? = null

    override fun configure(listener: ThumbnailUploadHandler) {
        listener.onReceive(eventType)
    }
}
