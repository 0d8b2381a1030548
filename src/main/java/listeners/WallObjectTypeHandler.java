/*
 * Is a one-argument Kotlin function on a WallViewActivity, and kind chooses what it does. Kind 0
 * hides the bottom sheet's expanded content for one integer value. Other kinds map an integer to a
 * wall object type name and convert the current wall object to that type. They then fill default
 * dimensions and rebuild the details, bottom sheet and measurement list around the converted
 * object.
 */
package listeners;

import android.view.View;

import com.bosch.ptmt.cysano.model.CGSize;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;
import com.bosch.ptmt.cysano.ui.activity.WallViewActivity;

import app.canvas.WallMeasurementAdapter;
import app.util.WallMeasurementUtils;

public final class WallObjectTypeHandler implements kotlin.jvm.functions.Function1 {

    public final WallViewActivity activity;
    public final int kind;

    public WallObjectTypeHandler(WallViewActivity wallViewActivity, int kind) {
        this.kind = kind;
        this.activity = wallViewActivity;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // A value of 4 hides the expanded content. Any other value changes nothing.
                if (((Integer) value).intValue() == 4) {
                    activity.binding.bottomSheet.expandedContent.setVisibility(View.GONE);
                } else {
                    activity.getClass();
                }
                return kotlin.Unit.INSTANCE;
            default:
                Integer changeCount = (Integer) value;
                WallMeasurementAdapter wallDetailsAdapter = activity.wallDetailsAdapter;
                if (wallDetailsAdapter != null) {
                    // Hides the keyboard of the last holder's edit text, or passes null when there
                    // is no holder.
                    WallMeasurementUtils.hideKeyboard(wallDetailsAdapter.lastHolder != null ? wallDetailsAdapter.lastHolder.valueEditText : null);
                }
                String wallObjectTypeName = WallMeasurementUtils.getWallObjectTypeName(changeCount);
                // The converted object replaces currentWallObject, and every size check below
                // reads the new object.
                activity.currentWallObject = WallObject.changeWallObjectType(wallObjectTypeName, activity.wallDrawView.getWallModel(), activity.currentWallObject);
                CGSize cGSize = null;
                // Fill in default sizes for a missing width or height of the new object type.
                if (activity.currentWallObject.getMeasureWidth() == 0.0 && activity.currentWallObject.getMeasureHeight() == 0.0) {
                    if (wallObjectTypeName.equals("window")) {
                        cGSize = CGSize.Make(1.0d, 1.0d);
                    } else if (wallObjectTypeName.equals("door")) {
                        cGSize = CGSize.Make(0.9d, 2.11d);
                    }
                } else if (activity.currentWallObject.getMeasureWidth() != 0.0 || activity.currentWallObject.getMeasureHeight() != 0.0) {
                    if (!wallObjectTypeName.equals("door")) {
                        // For types other than door and window, no size is set.
                        if ((activity.currentWallObject.getMeasureWidth() == 0.0 && activity.currentWallObject.getMeasureHeight() == 0.0) || !wallObjectTypeName.equals("window")) {
                            cGSize = null;
                        } else if (activity.currentWallObject.getMeasureWidth() != 0.0) {
                            // A window with a nonzero width keeps that width and its height
                            // becomes 1.0, so 1.2 by 1.5 becomes 1.2 by 1.0. With only a height,
                            // the width becomes 1.0.
                            cGSize = CGSize.Make(activity.currentWallObject.getMeasureWidth(), 1.0d);
                        } else if (activity.currentWallObject.getMeasureHeight() != 0.0) {
                            cGSize = CGSize.Make(1.0d, activity.currentWallObject.getMeasureHeight());
                        } else {
                            cGSize = CGSize.Make(activity.currentWallObject.getMeasureWidth(), activity.currentWallObject.getMeasureHeight());
                        }
                    } else if (activity.currentWallObject.getMeasureWidth() != 0.0) {
                        // A door with a nonzero width keeps it and gets a height of 2.11. With
                        // only a height, the width becomes 0.9, so 0 by 2.0 becomes 0.9 by 2.0.
                        cGSize = CGSize.Make(activity.currentWallObject.getMeasureWidth(), 2.11d);
                    } else if (activity.currentWallObject.getMeasureHeight() != 0.0) {
                        cGSize = CGSize.Make(0.9d, activity.currentWallObject.getMeasureHeight());
                    } else {
                        cGSize = CGSize.Make(activity.currentWallObject.getMeasureWidth(), activity.currentWallObject.getMeasureHeight());
                    }
                }
                // A null size leaves the object's size as it was.
                if (cGSize != null) {
                    activity.currentWallObject.setObjectSize(cGSize);
                }
                activity.loadWallObjectMeasurements();
                activity.setupWallObjectDetails(activity.wallDrawView.getWallModel());
                activity.setupBottomSheetItems();
                activity.setupMeasurementList();
                activity.wallDrawView.setSelectedObjectWhileChanging(activity.currentWallObject);
                // The pending object is the same instance as the current one.
                activity.pendingWallObject = activity.currentWallObject;
                return kotlin.Unit.INSTANCE;
        }
    }
}
