/*
 * What a cloud canvas refers to: the uuids of its notes, sketches and photo markups.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.canvas.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CloudCanvasReferences {
    /**
     * Holds the uuids of the notes.
     */
    @SerializedName("note")
    private List<String> note;

    @SerializedName("sketch")
    private List<String> sketch;

    /**
     * "solneZa" is the same string as the value of MMModelType.PHOTO_MARKUP, so this list holds
     * the uuids of the photo markups.
     */
    @SerializedName("solneZa")
    private List<String> solneZa;

    public List<String> getNote() {
        return note;
    }

    public void setNote(List<String> note) {
        this.note = note;
    }

    public List<String> getSketch() {
        return sketch;
    }

    public void setSketch(List<String> sketch) {
        this.sketch = sketch;
    }

    public List<String> getSolneZa() {
        return solneZa;
    }

    public void setSolneZa(List<String> solneZa) {
        this.solneZa = solneZa;
    }
}
