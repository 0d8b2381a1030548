/*
 * Looks up one stored item by its uuid.
 */
package com.bosch.ptmt.cysano.data.persistence.provider

interface Provider<T> {
    /**
     * Null when nothing is stored under uuid or the stored item cannot be read.
     */
    fun provide(uuid: String): T?
}
