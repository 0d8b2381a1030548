/*
 * The shapes of a photo markup, sent and received together with it.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.markup.model;

import com.bosch.ptmt.cloudconnectionhandler.core.markup.model.shapes.AngleModel;
import com.bosch.ptmt.cloudconnectionhandler.core.markup.model.shapes.LineModel;
import com.bosch.ptmt.cloudconnectionhandler.core.markup.model.shapes.RectangleModel;
import com.bosch.ptmt.cloudconnectionhandler.core.markup.model.shapes.TextBoxModel;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike CloudPhotoMarkupReferences, which lists shape uuids, this holds the shapes themselves,
 * one list per kind. The lists are independent, and nothing here checks them against those uuids.
 */
public class CloudPhotoMarkupReferencedObjects {

    /**
     * Each list starts empty. The class keeps its implicit no-argument constructor, so Gson runs
     * these initialisers: a key missing from the JSON leaves an empty list, while an explicit JSON
     * null sets the field to null.
     */
    @SerializedName("referencedLines")
    private List<LineModel> referencedLines = new ArrayList<>();

    @SerializedName("referencedAngles")
    private List<AngleModel> referencedAngles = new ArrayList<>();

    @SerializedName("referencedRectangles")
    private List<RectangleModel> referencedRectangles = new ArrayList<>();

    @SerializedName("referencedTextLabels")
    private List<TextBoxModel> referencedTextLabels = new ArrayList<>();

    /**
     * Getters return the stored list itself, not a copy, so callers can add shapes to it directly;
     * after a setter is passed null, the getter returns null.
     */
    public List<LineModel> getReferencedLines() {
        return referencedLines;
    }

    public void setReferencedLines(List<LineModel> referencedLines) {
        this.referencedLines = referencedLines;
    }

    public List<AngleModel> getReferencedAngles() {
        return referencedAngles;
    }

    public void setReferencedAngles(List<AngleModel> referencedAngles) {
        this.referencedAngles = referencedAngles;
    }

    public List<RectangleModel> getReferencedRectangles() {
        return referencedRectangles;
    }

    public void setReferencedRectangles(List<RectangleModel> referencedRectangles) {
        this.referencedRectangles = referencedRectangles;
    }

    public List<TextBoxModel> getReferencedTextLabels() {
        return referencedTextLabels;
    }

    public void setReferencedTextLabels(List<TextBoxModel> referencedTextLabels) {
        this.referencedTextLabels = referencedTextLabels;
    }
}
