/*
 * Callbacks for taps on room walls, objects in walls and their measurement labels. There is also a
 * switch that turns object dragging on or off.
 */
package com.bosch.ptmt.cysano.room;

import android.util.Pair;

import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;

public interface RoomWallTapListener {

    void onWallTap(WallModel wall);

    void onWallObjectTap(WallModel wall, WallObject object);

    void onWallLabelTap(WallModel wall);

    /**
     * The pair gives the tapped object and which part of its measurement label was touched.
     */
    void onWallObjectLabelTap(WallModel wall, Pair<WallObject, MeasurementLabelTouchPosition> pair);

    void setObjectDraggingListener(boolean enabled);
}
