package com.bosch.ptmt.cysano.model.canvas.dataelement.wall;

import androidx.annotation.Nullable;

/**
 * Told when a wall object was moved on its wall.
 */
public interface WallObjectPositionChangeListener {

    void onWallObjectPositionChanged(@Nullable WallObject wallObject);
}
