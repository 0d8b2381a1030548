package com.bosch.ptmt.cysano.gesture.gesturehandling;

import com.bosch.ptmt.cysano.model.dataobject.MMTextBox;

/**
 * The photo markup view as the note tap handler sees it: how close a tap must be to a text box,
 * and selecting, double-tapping or deselecting text boxes.
 */
public interface ITextBoxSelector {
    /** Largest distance between a tap and a text box that still hits it, in picture units. */
    float getMaxDistance();

    void selectTextBox(MMTextBox textBox, boolean isDoubleTap);

    void doubleTapTextBox(MMTextBox textBox);

    void deselectTextBox();
}
