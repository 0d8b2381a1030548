package com.bosch.ptmt.cysano.ui.widgets;

import android.view.View;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;

import app.markup2.MarkupMode;

/**
 * Told when an element on the sketch is tapped, so that the sketch selects it and shows its
 * bottom sheet.
 */
public interface BottomPopupListener {
    void onItemSelected(DataItem dataItem, View view, MarkupMode itemType);
}
