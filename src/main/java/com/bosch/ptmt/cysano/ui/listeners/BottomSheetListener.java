package com.bosch.ptmt.cysano.ui.listeners;

import com.bosch.ptmt.cysano.ui.widgets.SketchDrawingElement;

/**
 * Told by the attachable options sheet (BottomSheetOptionsFragment) what the user chose; the
 * sheet's parent fragment or activity implements it.
 */
public interface BottomSheetListener {

    void removeButtonClicked(SketchDrawingElement element);

    void openButtonClicked(SketchDrawingElement element);

    void dismissed();

    void onOptionsClicked(int position);
}
