/*
 * What a cloud photo markup refers to: the uuids of its lines, rectangles, angles and texts.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.markup.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only uuids as strings, one list per shape kind, under singular JSON keys; the shapes
 * themselves travel in CloudPhotoMarkupReferencedObjects.
 */
public class CloudPhotoMarkupReferences {

    /**
     * Each list starts empty and, through the implicit no-argument constructor Gson uses, stays
     * empty when its key is missing from the JSON; the getters return the stored lists, not
     * copies.
     */
    @SerializedName("line")
    private List<String> line = new ArrayList<>();

    @SerializedName("rectangle")
    private List<String> rectangle = new ArrayList<>();

    @SerializedName("angle")
    private List<String> angle = new ArrayList<>();

    @SerializedName("text")
    private List<String> text = new ArrayList<>();

    public List<String> getLine() {
        return line;
    }

    public void setLine(List<String> line) {
        this.line = line;
    }

    public List<String> getRectangle() {
        return rectangle;
    }

    public void setRectangle(List<String> rectangle) {
        this.rectangle = rectangle;
    }

    public List<String> getAngle() {
        return angle;
    }

    public void setAngle(List<String> angle) {
        this.angle = angle;
    }

    public List<String> getText() {
        return text;
    }

    public void setText(List<String> text) {
        this.text = text;
    }
}
