/*
 * Draws each window handed to it onto one canvas through the stored wall view, with the canvas and
 * selected flag fixed at construction.
 */
package com.bosch.ptmt.cysano.ui.view;

import android.graphics.Canvas;

import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window;

import java.util.function.Consumer;

/**
 * window draw function to be used in the list iteration
 */
public final class WindowDrawConsumer implements Consumer {

    public final BasicWallView view;
    public final Canvas canvas;
    public final boolean selected;

    public WindowDrawConsumer(BasicWallView view, Canvas canvas, boolean selected) {
        this.view = view;
        this.canvas = canvas;
        this.selected = selected;
    }

    @Override
    public final void accept(Object obj) {
        // The raw Consumer accepts any object, but anything other than a Window fails this cast
        // with a ClassCastException.
        view.drawWallObject((Window) obj, canvas, selected);
    }
}
