/*
 * Holds a mutable width and height pair in canvas units as doubles. The float overloads widen
 * their arguments to double. Callers such as UCRect change a size in place through set, while copy
 * gives an independent instance.
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common;

import androidx.annotation.NonNull;

/**
 * A size in canvas units (UC, the stored model's units), as opposed to CGSize in screen pixels.
 */
public class UCSize {

    private double width;
    private double height;

    public UCSize() {
        this(0.0, 0.0);
    }

    public UCSize(double width, double height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Widening is exact but keeps the float's rounding, so 0.1f is stored as 0.10000000149011612,
     * not 0.1.
     */
    public UCSize(float width, float height) {
        this((double) width, (double) height);
    }

    public static UCSize Make(double width, double height) {
        return new UCSize(width, height);
    }

    /**
     * Integer arguments such as Make(1, 2) resolve to this float overload, because Java treats
     * float as more specific than double.
     */
    public static UCSize Make(float width, float height) {
        return new UCSize(width, height);
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void set(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public void set(@NonNull UCSize size) {
        set(size.width, size.height);
    }

    public UCSize copy() {
        return new UCSize(width, height);
    }

    @Override
    public boolean equals(Object other) {
        // Both sides are compared exactly, with no tolerance, so sizes of 2.0 and 2.0000001 are
        // not equal.
        return other instanceof UCSize && ((UCSize) other).width == width && ((UCSize) other).height == height;
    }

    @Override
    public int hashCode() {
        // Width and height are weighted differently, so 3 by 4 and 4 by 3 usually hash apart. Both
        // fields are mutable, so a size changed while it is a hash key is no longer found.
        return 31 * Double.hashCode(width) + Double.hashCode(height);
    }

    @NonNull
    @Override
    public String toString() {
        return "UCSize(" + width + ", " + height + ")";
    }
}
