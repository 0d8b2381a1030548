/*
 * Drags a wall object across the wall drawing. When the handler is enabled, onMove hit-tests the
 * touch with the given threshold, stores the object found and records its current position in
 * dragStart. onScrollDrag then moves that object to each new translated point through
 * PositionUpdateTask. isEnabled finalizes the move. The intermediate changes run inside
 * UndoManager.executeWithoutUndoRegistration.
 */
package app.wall.editing;

import android.view.MotionEvent;

import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;

import app.model.TouchHandler;
import app.util.UndoManager;

public final class WallDragTouchHandler implements TouchHandler {
    public final boolean enabled;
    public final WallSelectionListener selectionListener;
    public final WallEditor editor;
    public WallObject selectedObject;
    /**
     * Position of the selected object when the drag began; each successful hit in onMove
     * overwrites it in place.
     */
    public final CGPoint dragStart;

    public WallDragTouchHandler(WallSelectionListener wallSelectionListener, WallModel wallModel, boolean enabled) {
        this.selectionListener = wallSelectionListener;
        this.editor = wallModel;
        this.dragStart = new CGPoint();
        this.enabled = enabled;
    }

    @Override
    public final boolean isEnabled() {
        if (selectedObject == null)
            return false;

        WallEditor wallEditor = editor;
        // Reads the final position, silently puts the object back at dragStart, then sets the
        // final position again outside the no-undo wrapper. Any undo entry therefore covers one
        // move from start to end rather than each drag step.
        CGPoint cgPoint = wallEditor.positionFromObject(selectedObject);
        UndoManager.executeWithoutUndoRegistration(wallEditor.getUndoManager(), () -> wallEditor.setPosition(dragStart, selectedObject));
        wallEditor.setPosition(cgPoint, selectedObject);
        return true;
    }

    @Override
    public final boolean onMove(float threshold, float y, CGPoint position) {
        if (!enabled)
            return false;
        WallEditor wallEditor = editor;
        // The editor is the WallModel given to the constructor, cast back here to serve as the
        // wall being searched.
        selectedObject = wallEditor.objectAtPosition(position, (WallModel) wallEditor, threshold);
        if (selectedObject == null)
            return false;
        UndoManager.executeWithoutUndoRegistration(wallEditor.getUndoManager(), () -> dragStart.set(wallEditor.positionFromObject(selectedObject)));
        return true;
    }

    @Override
    public final boolean onScrollDrag(MotionEvent e, float translatedDx, float translatedDy) {
        if (selectedObject != null && enabled) {
            UndoManager.executeWithoutUndoRegistration(editor.getUndoManager(), new PositionUpdateTask(this, translatedDx, translatedDy));
            return true;
        }
        return false;
    }
}
