/*
 * Selects or clears the wall object under a tap, keeping the object selector and the wall view
 * model in agreement. When selection is disabled, no tap is handled. Double and long taps are
 * never handled here.
 */
package com.bosch.ptmt.cysano.gesture.gesturehandling.wall;

import com.bosch.ptmt.cysano.gesture.gesturehandling.ITapHandler;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;
import com.bosch.ptmt.cysano.ui.wall.WallViewModel;

import app.wall.editing.WallEditor;

public class WallObjectTapHandler implements ITapHandler {
    private final IObjectSelector objectSelector;
    private final WallEditor wall;
    private final boolean isObjectSelectEnabled;
    private final WallViewModel wallViewModel;

    public WallObjectTapHandler(IObjectSelector objectSelector, WallEditor wall, boolean isObjectSelectEnabled, WallViewModel wallViewModel) {
        this.wall = wall;
        this.objectSelector = objectSelector;
        this.isObjectSelectEnabled = isObjectSelectEnabled;
        this.wallViewModel = wallViewModel;
    }

    @Override
    public boolean handleTap(CGPoint translatedPosition, float translationScale, float constScreenScale) {
        if (!isObjectSelectEnabled) {
            return false;
        }

        // The cast requires wall to be a WallModel.
        WallObject clickedObject = wall.objectAtPosition(translatedPosition, (WallModel) wall, translationScale);

        // A tap on empty space, or any tap while the add-object bottom sheet is presented, clears
        // the selection in both places and resets wall state. It returns false so the tap passes
        // on. A hit selects the object in both places and consumes the tap.
        if (clickedObject == null || wallViewModel.isAddObjectBottomSheetPresented()) {
            objectSelector.setSelectedObject(null);
            wallViewModel.setSelectedObject(null);
            objectSelector.resetWallStateOnOutsideTap();
            return false;
        } else {
            objectSelector.setSelectedObject(clickedObject);
            wallViewModel.setSelectedObject(clickedObject);
            return true;
        }
    }

    @Override
    public boolean handleDoubleTap(CGPoint translatedPosition, float translationScale) {
        return false;
    }

    @Override
    public boolean handleLongTap(CGPoint translatedPosition, float translationScale) {
        return false;
    }
}
