/*
 * Moves a wall object with a drag so that the whole move becomes one undoable change. Begin finds
 * the object under the touch and remembers its position. Each drag event repositions the object
 * outside undo registration, and drag end records the move once. The object field carries the
 * dragged object across all three calls.
 */
package com.bosch.ptmt.cysano.gesture.gesturehandling.wall;

import android.view.MotionEvent;

import com.bosch.ptmt.cysano.gesture.gesturehandling.IDragHandler;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;
import app.util.UndoManager;
import app.wall.editing.WallEditor;

public class WallObjectDragHandler implements IDragHandler {
    private final IObjectSelector objectSelector;
    private final WallEditor wall;
    private final CGPoint dragStartPoint;
    private final boolean isObjectDrag;
    private WallObject object;

    public WallObjectDragHandler(IObjectSelector objectSelector,WallEditor wall, boolean isObjectDrag) {
        this.objectSelector = objectSelector;
        this.wall = wall;
        dragStartPoint = new CGPoint();
        this.isObjectDrag = isObjectDrag;
    }

    @Override
    public boolean handleDragBegin(CGPoint translatedPosition, float translationScale, float constScreenScale) {
        if (!isObjectDrag) {
            return false;
        }

        // The cast requires wall to be a WallModel. A miss returns false, so the drag can go to
        // another handler.
        object = wall.objectAtPosition(translatedPosition, (WallModel) wall, translationScale);

        if (object == null) {
            return false;
        }

        UndoManager.executeWithoutUndoRegistration(wall.getUndoManager(), () -> {
            objectSelector.setSelectedObjectWhileDragging(object);
            dragStartPoint.set(wall.positionFromObject(object));
            objectSelector.setTranslatedDragStart(dragStartPoint);
        });

        return true;
    }

    @Override
    public boolean handleDrag(MotionEvent ev, float translatedX, float translatedY) {
        if (object == null || !isObjectDrag) {
            return false;
        }
        UndoManager.executeWithoutUndoRegistration(wall.getUndoManager(), () -> objectSelector.setWallObjectPosition(CGPoint.Make(translatedX, translatedY), object));

        return true;
    }

    @Override
    public boolean handleDragEnd() {
        if (object == null) {
            return false;
        }

        // The object is first put back at its start without undo registration, then set to its
        // final position normally. The single recorded change therefore runs from start to end,
        // and undoing it returns the object to where the drag began.
        objectSelector.setSelectedObject(object);
        CGPoint objectPosition = wall.positionFromObject(object);
        UndoManager.executeWithoutUndoRegistration(wall.getUndoManager(), () -> objectSelector.setWallObjectPosition(dragStartPoint, object));
        objectSelector.setWallObjectPosition(objectPosition, object);
        // The move is recorded once; a second end call for the same drag finds no object.
        object = null;
        return true;
    }
}
