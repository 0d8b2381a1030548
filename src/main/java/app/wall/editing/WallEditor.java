/*
 * Operations the wall touch handlers need from the wall model: finding the object near a point,
 * reading and setting an object's position, and the undo manager for those changes.
 */
package app.wall.editing;

import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;

import app.util.UndoManager;

public interface WallEditor {
    WallObject objectAtPosition(CGPoint position, WallModel activeWall, float score_th);
    CGPoint positionFromObject(WallObject wallObject);
    void setPosition(CGPoint position, WallObject wallObject);
    UndoManager getUndoManager();
}
