/*
 * What a cloud sketch refers to: the uuids of its walls, notes and photo markups.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.sketch.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds three string lists that Gson fills from the JSON keys wall, note and solneZa. The fields
 * start null and stay null when a key is absent, so callers of each getter must allow for null.
 * Each setter keeps the list it is given, not a copy.
 */
public class CloudSketchReferences {
    @SerializedName("wall")
    private List<String> wall;

    @SerializedName("note")
    private List<String> note;

    @SerializedName("solneZa")
    private List<String> solneZa;

    public List<String> getWall() {
        return wall;
    }

    public void setWall(List<String> wall) {
        this.wall = wall;
    }

    public List<String> getNote() {
        return note;
    }

    public void setNote(List<String> note) {
        this.note = note;
    }

    public List<String> getSolneZa() {
        return solneZa;
    }

    public void setSolneZa(List<String> solneZa) {
        this.solneZa = solneZa;
    }
}
