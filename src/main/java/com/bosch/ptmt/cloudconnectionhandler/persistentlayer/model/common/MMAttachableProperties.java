/*
 * Where an attached model sits on its canvas: origin (x, y) and size (width, height) in canvas
 * units, and how it is shown ("standard" or "compact").
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common;

import com.google.gson.annotations.SerializedName;

public class MMAttachableProperties {

    public static final String DISPLAY_STYLE_STANDARD = "standard";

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

    /**
     * The style sent to the cloud: the stored one, or "standard" when none is stored.
     */
    public String getCloudDisplayStyle() {
        return displayStyle != null ? displayStyle : DISPLAY_STYLE_STANDARD;
    }

    public UCPoint getOriginUCPoint() {
        return origin == null ? UCPoint.Make(0f, 0f) : UCPoint.Make(origin[0], origin[1]);
    }

    public void setOriginUCPoint(UCPoint point) {
        origin = new float[]{point.x, point.y};
    }

    public UCSize getSizeUCSize() {
        return size == null ? UCSize.Make(0.0, 0.0) : UCSize.Make(size[0], size[1]);
    }

    public void setSizeUCSize(UCSize ucSize) {
        size = new float[]{(float) ucSize.getWidth(), (float) ucSize.getHeight()};
    }
}
