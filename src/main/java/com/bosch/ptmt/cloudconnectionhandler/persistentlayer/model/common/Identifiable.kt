/*
 * A model that can be looked up by its id (the uuid of stored models).
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common

interface Identifiable {
    val id: String?
}
