package com.bosch.ptmt.cysano.model.canvas.dataelement.pojos;

/**
 * The stored data of a measurement of a photo markup: its amount and label.
 */
public abstract class MMMeasurementPojo {

    protected double amount;
    protected String label;

    protected MMMeasurementPojo(double amount, String label) {
        this.amount = amount;
        this.label = label;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
