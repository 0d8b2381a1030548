/*
 * Marks a stored model that is part of a canvas (a shape, a measurement or an attached element).
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.abstractdata;

public interface AbstractDataElement {
}
