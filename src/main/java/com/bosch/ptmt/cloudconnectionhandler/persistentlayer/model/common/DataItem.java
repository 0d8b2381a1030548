/*
 * Marks a model that the persistence layer can store as JSON and hand back to its observers.
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common;

public interface DataItem {
}
