/*
 * Moves the drag handler's selected wall object to a fixed point. WallDragTouchHandler runs it
 * with undo registration suspended. The object is read from the handler when the task runs, not
 * when it is built, so it reflects the selection at that moment.
 */
package app.wall.editing;

import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;

public final class PositionUpdateTask implements Runnable {
    public final WallDragTouchHandler handler;
    public final float positionX;
    public final float positionY;

    public PositionUpdateTask(WallDragTouchHandler handler, float positionX, float positionY) {
        this.handler = handler;
        this.positionX = positionX;
        this.positionY = positionY;
    }

    @Override
    public final void run() {
        WallDragTouchHandler handler = this.handler;
        CGPoint position = CGPoint.Make(positionX, positionY);
        WallObject selectedObject = handler.selectedObject;
        handler.editor.setPosition(position, selectedObject);
    }
}
