/*
 * Holds a mutable width and height as floats. The double overloads of the constructors, Make, the
 * setters and set narrow to float, so a computed value like 0.1 is stored as the nearest float.
 * Because set and the setters change the object in place, a caller that keeps a size it was handed
 * and needs it to stay fixed takes copy() first.
 */
package com.bosch.ptmt.cysano.model;

import androidx.annotation.NonNull;

/**
 * A size in screen pixels (CG), as opposed to UCSize in canvas units. Sizes of wall objects are
 * also kept here; their setters take the double values they are computed in.
 */
public class CGSize {

    /**
     * Never read through any other path than these fields, so equals, hashCode and toString always
     * see the values last written by a constructor or setter.
     */
    private float width;
    private float height;

    public CGSize() {
        this(0f, 0f);
    }

    public CGSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public CGSize(double width, double height) {
        this((float) width, (float) height);
    }

    public static CGSize Make(float width, float height) {
        return new CGSize(width, height);
    }

    public static CGSize Make(double width, double height) {
        return new CGSize(width, height);
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setWidth(double width) {
        this.width = (float) width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setHeight(double height) {
        this.height = (float) height;
    }

    public void set(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void set(double width, double height) {
        set((float) width, (float) height);
    }

    /**
     * Copies the two values and keeps no link to size; a null argument fails on the field read.
     */
    public void set(@NonNull CGSize size) {
        set(size.width, size.height);
    }

    public CGSize copy() {
        return new CGSize(width, height);
    }

    @Override
    public boolean equals(Object other) {
        // Exact float comparison: two sizes computed from different doubles that round to the same
        // float are equal.
        return other instanceof CGSize && ((CGSize) other).width == width && ((CGSize) other).height == height;
    }

    @Override
    public int hashCode() {
        // Combines the two float hashes as 31 * h(width) + h(height), so a size and the same size
        // with width and height swapped normally hash differently.
        return 31 * Float.hashCode(width) + Float.hashCode(height);
    }

    @NonNull
    @Override
    public String toString() {
        return "CGSize(" + width + ", " + height + ")";
    }
}
