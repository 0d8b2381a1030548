/*
 * Lets wall gesture handlers select and place wall objects through the view. The drag handler
 * selects while dragging, records the drag start and moves objects. The tap handler selects
 * objects, clears the selection and resets wall state on outside taps.
 */
package com.bosch.ptmt.cysano.gesture.gesturehandling.wall;

import android.content.Context;

import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.CGSize;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;

public interface IObjectSelector {
    void setSelectedObject(WallObject object);

    void setSelectedObjectWhileDragging(WallObject object);

    void setSelectedObjectWhileChanging(WallObject object);

    void setWallObjectPosition(CGPoint position, WallObject object);

    void setTranslatedDragStart(CGPoint start);

    void setTranslation(float x, float y);

    void resetWallStateOnOutsideTap();

    CGPoint getTouchStart();

    int getWidth();

    int getHeight();

    Context getContext();
    CGSize getTranslation();
}
