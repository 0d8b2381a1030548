package com.bosch.ptmt.cysano.utils

/**
 * Posted on the default EventBus after a workspace's thumbnail image has been written again, so
 * that screens showing the thumbnail can reload it. It carries no data.
 */
object ThumbnailUpdatedEvent
