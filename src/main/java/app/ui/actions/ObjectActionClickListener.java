/*
 * Applies a chosen object type to a wall object, or forwards an id to a sketch, depending on kind.
 * Kind 0 maps the clicked id to a type name, replaces the sheet's wall object with one of that
 * type, picks a default size, refreshes the sheet, then hands the object to DrawingFragment and
 * redraws. Any other kind passes the id to a SketchFragment, and only while it is in SKETCH mode.
 */
package app.ui.actions;

import kotlin.Unit;

import androidx.fragment.app.Fragment;

import app.databinding.WallObjectSheetBinding;
import app.markup2.MarkupMode;
import app.sketch.SketchFragment;
import app.ui.DrawingFragment;
import app.util.WallMeasurementUtils;

import com.bosch.ptmt.cysano.model.CGSize;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;

public final class ObjectActionClickListener implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Fragment fragment;

    public ObjectActionClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg) {
        return switch (kind) {
            case 0 -> {
                WallObjectSheet sheet = (WallObjectSheet) fragment;
                Integer integer = (Integer) arg;
                int stability = WallObjectSheet.stability;
                WallObjectSheetBinding binding = sheet.binding;
                // The keyboard is hidden only while the sheet's binding exists.
                if (binding != null) {
                    WallMeasurementUtils.hideKeyboard(binding.content.root);
                }
                String type = WallMeasurementUtils.objectTypeForId(integer);
                CGSize size;
                // The assignment stores the converted object on the sheet before its size is
                // tested, so all later reads see the new object.
                if ((sheet.wallObject = WallObject.changeWallObjectType(type, sheet.wallModel, sheet.wallObject)).getMeasureWidth() == 0.0
                        && sheet.wallObject.getMeasureHeight() == 0.0) {
                    // With no measured size, windows get 1.0 by 1.0 and doors 0.9 by 2.11; other
                    // types keep their size.
                    if (type.equals("window")) {
                        size = CGSize.Make(1.0, 1.0);
                    } else if (type.equals("door")) {
                        size = CGSize.Make(0.9, 2.11);
                    } else {
                        size = null;
                    }
                } else if ((sheet.wallObject.getMeasureWidth() != 0.0 || sheet.wallObject.getMeasureHeight() != 0.0) && type.equals("door")) {
                    if (sheet.wallObject.getMeasureWidth() != 0.0) {
                        size = CGSize.Make(sheet.wallObject.getMeasureWidth(), 2.11);
                    } else if (sheet.wallObject.getMeasureHeight() != 0.0) {
                        size = CGSize.Make(0.9, sheet.wallObject.getMeasureHeight());
                    } else {
                        size = CGSize.Make(sheet.wallObject.getMeasureWidth(), sheet.wallObject.getMeasureHeight());
                    }
                } else if ((sheet.wallObject.getMeasureWidth() != 0.0 || sheet.wallObject.getMeasureHeight() != 0.0) && type.equals("window")) {
                    if (sheet.wallObject.getMeasureWidth() != 0.0) {
                        size = CGSize.Make(sheet.wallObject.getMeasureWidth(), 1.0);
                    } else if (sheet.wallObject.getMeasureHeight() != 0.0) {
                        size = CGSize.Make(1.0, sheet.wallObject.getMeasureHeight());
                    } else {
                        size = CGSize.Make(sheet.wallObject.getMeasureWidth(), sheet.wallObject.getMeasureHeight());
                    }
                } else {
                    size = null;
                }
                if (size != null) {
                    sheet.wallObject.setObjectSize(size);
                }
                sheet.updateObjectFields();
                sheet.updateWallInfo(sheet.wallModel);
                sheet.updateTypeButtons();
                sheet.updateView();
                WallObjectSheet.Callback callback = sheet.callback;
                WallModel wallModel = sheet.wallModel;
                WallObject wallObject = sheet.wallObject;
                // Assumes the sheet's callback is set and is a DrawingFragment; a null callback
                // throws on the field write below.
                DrawingFragment drawingFragment = (DrawingFragment) callback;
                // Both selection fields get the object returned by changeWallObjectType, so the
                // fragment tracks it rather than any earlier one.
                drawingFragment.selectedWallObject = wallObject;
                drawingFragment.lastSelectedWallObject = wallObject;
                wallModel.updateWallPoints();
                drawingFragment.refreshWallView(false);
                yield Unit.INSTANCE;
            }
            default -> {
                SketchFragment sketchFragment = (SketchFragment) fragment;
                int intValue = (Integer) arg;
                if (MarkupMode.SKETCH.equals(sketchFragment.mode)) {
                    sketchFragment.runWhenReady(new androidx.core.content.res.b_2(sketchFragment, intValue, 1));
                }
                yield Unit.INSTANCE;
            }
        };
    }
}
