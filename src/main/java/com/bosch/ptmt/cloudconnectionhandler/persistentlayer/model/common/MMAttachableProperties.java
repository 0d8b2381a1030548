/*
 * Where an attached model sits on its canvas: origin (x, y) and size (width, height) in canvas
 * units, and how it is shown ("standard" or "compact").
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common;

public class MMAttachableProperties extends AttachableProperties {

    public static final String DISPLAY_STYLE_STANDARD = "standard";

    public MMAttachableProperties() {
    }

    /**
     * A copy of the given properties, with its own origin and size arrays.
     */
    public MMAttachableProperties(AttachableProperties other) {
        if (other.getOrigin() != null) {
            setOrigin(other.getOrigin().clone());
        }
        if (other.getSize() != null) {
            setSize(other.getSize().clone());
        }
        setDisplayStyle(other.getDisplayStyle());
    }

    /**
     * The style sent to the cloud: the stored one, or "standard" when none is stored.
     */
    public String getCloudDisplayStyle() {
        return getDisplayStyle() != null ? getDisplayStyle() : DISPLAY_STYLE_STANDARD;
    }

    public UCPoint getOriginUCPoint() {
        float[] origin = getOrigin();
        return origin == null ? UCPoint.Make(0f, 0f) : UCPoint.Make(origin[0], origin[1]);
    }

    public void setOriginUCPoint(UCPoint point) {
        setOrigin(new float[]{point.x, point.y});
    }

    public UCSize getSizeUCSize() {
        float[] size = getSize();
        return size == null ? UCSize.Make(0.0, 0.0) : UCSize.Make(size[0], size[1]);
    }

    public void setSizeUCSize(UCSize ucSize) {
        setSize(new float[]{(float) ucSize.getWidth(), (float) ucSize.getHeight()});
    }

    /**
     * The placement of an item that comes without stored properties: origin (0, 0) and the 80 x 80
     * size a new sketch gets.
     */
    public void setdefaultUCSizeAndOrigin() {
        setOriginUCPoint(UCPoint.Make(0f, 0f));
        setSizeUCSize(UCSize.Make(80.0, 80.0));
    }
}
