/*
 * Where an attached model sits on its canvas, as stored and sent to the cloud: origin (x, y) and
 * size (width, height) in canvas units, and how it is shown ("standard" or "compact").
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common;

import com.google.gson.annotations.SerializedName;

public class AttachableProperties {

    @SerializedName("origin")
    private float[] origin = new float[2];

    @SerializedName("size")
    private float[] size = new float[2];

    @SerializedName("displayStyle")
    private String displayStyle;

    public float[] getOrigin() {
        return origin;
    }

    public void setOrigin(float[] origin) {
        this.origin = origin;
    }

    public float[] getSize() {
        return size;
    }

    public void setSize(float[] size) {
        this.size = size;
    }

    public String getDisplayStyle() {
        return displayStyle;
    }

    public void setDisplayStyle(String displayStyle) {
        this.displayStyle = displayStyle;
    }
}
