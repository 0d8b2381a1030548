/*
 * What a cloud project refers to: the uuids of its canvases.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.project.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CloudProjectReferences {
    @SerializedName("canvas")
    private List<String> canvas;

    public List<String> getCanvas() {
        return canvas;
    }

    public void setCanvas(List<String> canvas) {
        this.canvas = canvas;
    }
}
