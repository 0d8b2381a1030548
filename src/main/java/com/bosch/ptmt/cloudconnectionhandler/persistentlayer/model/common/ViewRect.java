/*
 * The part of a canvas that was in view, as the cloud stores it: origin (x, y) and size
 * (width, height) in canvas units.
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ViewRect {
    @SerializedName("viewOrigin")
    private List<Float> viewOrigin;

    @SerializedName("viewSize")
    private List<Float> viewSize;

    public List<Float> getViewOrigin() {
        return viewOrigin;
    }

    public void setViewOrigin(List<Float> viewOrigin) {
        this.viewOrigin = viewOrigin;
    }

    public List<Float> getViewSize() {
        return viewSize;
    }

    public void setViewSize(List<Float> viewSize) {
        this.viewSize = viewSize;
    }
}
