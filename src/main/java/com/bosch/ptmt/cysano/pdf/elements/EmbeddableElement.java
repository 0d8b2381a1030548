/*
 * Holds what exported elements share: the context, factory and helpers from the constructor, and a
 * size, content rect and gravity that subclasses read in draw. Size starts at 0 by 0, and
 * BitmapElement derives its bitmap height from this width and height.
 */
package com.bosch.ptmt.cysano.pdf.elements;

import android.content.Context;
import android.graphics.Rect;

import com.bosch.ptmt.cysano.pdf.base.DrawingHelpers;
import com.bosch.ptmt.cysano.pdf.base.ElementFactory;
import com.bosch.ptmt.cysano.pdf.base.Gravity;

import java.util.EnumSet;

/**
 * Something drawn onto the factory's current page: it has a size, and draw places it in its
 * content rect by its gravity (centred unless set otherwise).
 */
public abstract class EmbeddableElement {
    protected final Context context;
    protected final ElementFactory factory;
    protected final DrawingHelpers helpers;

    private int width;
    private int height;
    private Rect contentRect = new Rect();
    /**
     * The default is the shared Gravity.CENTER set itself, and setGravity keeps the given set
     * without copying it.
     */
    private EnumSet<Gravity> gravity = Gravity.CENTER;

    protected EmbeddableElement(Context context, ElementFactory factory, DrawingHelpers helpers) {
        this.context = context;
        this.factory = factory;
        this.helpers = helpers;
    }

    public abstract void draw() throws Exception;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setSize(int size) {
        setSize(size, size);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Rect getContentRect() {
        return contentRect;
    }

    public void setContentRect(Rect contentRect) {
        // The rect is copied, so later changes to the caller's rect do not move the element, while
        // getContentRect returns the stored rect itself.
        this.contentRect = new Rect(contentRect);
    }

    public void setContentRect(int x, int y, int width, int height) {
        // For example, 10, 20, 100, 50 gives right 110 and bottom 70.
        this.contentRect = DrawingHelpers.rect(x, y, width, height);
    }

    public EnumSet<Gravity> getGravity() {
        return gravity;
    }

    public void setGravity(EnumSet<Gravity> gravity) {
        this.gravity = gravity;
    }
}
