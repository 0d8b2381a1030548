/*
 * Data element for a measurement: an MMMeasurementPojo built from an amount and a label, also
 * typed as an AbstractDataElement.
 */
package com.bosch.ptmt.cysano.model.canvas.dataelement;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.abstractdata.AbstractDataElement;
import com.bosch.ptmt.cysano.model.canvas.dataelement.pojos.MMMeasurementPojo;

/**
 * the model object of the Measurement
 */
public class MMMeasurement extends MMMeasurementPojo implements AbstractDataElement {

    public MMMeasurement(double amount, String label) {

        super(amount, label);
    }
}
