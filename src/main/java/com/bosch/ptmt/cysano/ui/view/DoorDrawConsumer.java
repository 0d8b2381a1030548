/*
 * Draws each door handed to it onto one canvas through the stored wall view, with the canvas and
 * selected flag fixed at construction.
 */
package com.bosch.ptmt.cysano.ui.view;

import android.graphics.Canvas;

import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door;

import java.util.function.Consumer;

/**
 * door draw function to be used in the list iteration
 */
public final class DoorDrawConsumer implements Consumer {

    public final BasicWallView view;
    public final Canvas canvas;
    public final boolean selected;

    public DoorDrawConsumer(BasicWallView view, Canvas canvas, boolean selected) {
        this.view = view;
        this.canvas = canvas;
        this.selected = selected;
    }

    @Override
    public final void accept(Object obj) {
        // The raw Consumer accepts any object, but anything other than a Door fails this cast with
        // a ClassCastException.
        view.drawWallObject((Door) obj, canvas, selected);
    }
}
