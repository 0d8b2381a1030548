package com.bosch.ptmt.cysano.gesture.gesturehandling;

import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.dataobject.MMAngle;
import com.bosch.ptmt.cysano.model.dataobject.MMShape;
import com.bosch.ptmt.cysano.model.dataobject.photomarkup.SelectionType;

/**
 * The photo markup view as the picture drag handlers see it: it holds the shape being dragged, the
 * current touch and the drag start in picture coordinates, and keeps moved points on the picture.
 */
public interface IPictureObjectSelector {
    /** Makes shape the one being dragged; null clears it. */
    void selectDraggingShape(MMShape shape);

    MMShape getDraggingShape();

    /** The current touch in picture coordinates, or null before any touch. */
    CGPoint getTranslatedPosition();

    CGPoint getTranslatedDragStart();

    void setTranslatedDragStart(CGPoint translatedDragStart);

    void delegateOnDragStarted();

    /** x kept inside the picture. */
    float verifyPositionX(float x);

    /** y kept inside the picture. */
    float verifyPositionY(float y);

    void deselectObjectModels();

    /** The selected angle, or null when no angle is selected. */
    MMAngle getSelectedAngleModel();

    void selectShapeModel(MMShape shape, SelectionType selectionType);

    /** Sends a command to the connected measuring device. */
    void sendCommandToGLM(int command);
}
