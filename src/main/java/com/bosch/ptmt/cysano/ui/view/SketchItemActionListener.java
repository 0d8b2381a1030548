package com.bosch.ptmt.cysano.ui.view;

import android.view.View;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;

import app.markup2.MarkupMode;

/**
 * Told when an element on the sketch is double tapped (its primary action).
 */
public interface SketchItemActionListener {
    void onItemDoubleTapped(View view, DataItem dataItem, MarkupMode itemType);
}
