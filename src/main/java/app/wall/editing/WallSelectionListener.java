/*
 * Callbacks that report selection changes on the wall drawing; WallTapTouchHandler reports taps
 * through setSelectedObject.
 */
package app.wall.editing;

import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;

public interface WallSelectionListener {
    void setSelectedObject(WallObject wallObject);
    void setTranslatedDragStart(CGPoint translatedDragStart);
    void setSelectedObjectWhileDragging(WallObject wallObject);
}
