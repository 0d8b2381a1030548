/*
 * Turns taps on a photo markup into note (text box) selection. Each tap hit-tests the markup's
 * text boxes within the selector's maximum distance, then selects, double-taps or deselects
 * through the selector. The scale arguments are never used, so hit testing works on the point
 * exactly as given.
 */
package com.bosch.ptmt.cysano.gesture.gesturehandling.note;

import com.bosch.ptmt.cysano.gesture.gesturehandling.ITapHandler;
import com.bosch.ptmt.cysano.gesture.gesturehandling.ITextBoxSelector;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.model.dataobject.MMTextBox;

public class SelectNoteTapHandler implements ITapHandler {
    private final MMSolneZa solneZa;
    private final ITextBoxSelector noteSelector;

    public SelectNoteTapHandler(ITextBoxSelector noteSelector, MMSolneZa solneZa) {
        this.solneZa = solneZa;
        this.noteSelector = noteSelector;
    }

    /**
     * A hit selects the box and returns true, which consumes the tap. A miss clears any selection
     * and returns false, leaving the tap to other handlers.
     */
    @Override
    public boolean handleTap(CGPoint touchPoint, float translationScale, float constScreenScale) {
        float maxDistance = this.noteSelector.getMaxDistance();
        MMTextBox found = solneZa.hitTextBoxTest(touchPoint, maxDistance);
        if (found != null) {
            noteSelector.selectTextBox(found, false);
            return true;
        } else {
            noteSelector.deselectTextBox();
            return false;
        }
    }

    @Override
    public boolean handleDoubleTap(CGPoint touchPoint, float translationScale) {
        float maxDistance = this.noteSelector.getMaxDistance();
        MMTextBox found = solneZa.hitTextBoxTest(touchPoint, maxDistance);
        if (found != null) {
            noteSelector.doubleTapTextBox(found);
            return true;
        } else {
            noteSelector.deselectTextBox();
            return false;
        }
    }

    /**
     * Long taps are never consumed here.
     */
    @Override
    public boolean handleLongTap(CGPoint touchPoint, float translationScale) {
        return false;
    }
}
