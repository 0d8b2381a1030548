/*
 * Function whose kind, fixed at construction, picks one of six mappings: 0 takes a holder's
 * sketch, 1 tests a view, 2 takes a measurement line's distance, 3 takes a bitmap entry's parsed
 * date, 4 takes a wall's start point, and any other kind scales a Rect into a RectF.
 */
package app.export;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import app.ui.ExportSettingsFragment2;
import app.util.ViewUtils;

import com.bosch.ptmt.cysano.model.canvas.dataelement.measurementline.MeasurementLine;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.dataobject.BitmapDataModel;
import com.bosch.ptmt.cysano.ui.widgets.SketchDrawingElement;

import java.util.Date;
import java.util.Map;
import java.util.function.Function;

public final class ElementMapper implements Function {
    public final int kind;

    public ElementMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        // Each case casts obj to its own type, so an input that does not match the kind throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return ((SketchHolder) obj).sketch;
            case 1:
                View view = (View) obj;

                boolean isClickable = view.isClickable();
                Rect tempRect = ViewUtils.scratchRect;
                boolean isEffectivelyVisible = false;
                // An INVISIBLE or GONE view is never walked and stays not visible.
                if (view.getVisibility() == View.VISIBLE) {
                    View current = view;
                    // walk up the parents until the chain leaves the view hierarchy
                    while (true) {
                        if (!(current.getParent() instanceof View)) {
                            isEffectivelyVisible = true;
                            break;
                        }
                        // The first view on the way up that is not VISIBLE ends the walk with the
                        // flag still false.
                        if (current.getVisibility() != View.VISIBLE) {
                            break;
                        }
                        current = (View) current.getParent();
                    }
                }
                int btnViewID = view.getId();
                int btnPreviewId = com.bosch.ptmt.cysaNo.R.id.btn_show_preview;

                // The preview button is always excluded, even when clickable and shown.
                return isClickable && isEffectivelyVisible && btnViewID != btnPreviewId;
            case 2:
                return ((MeasurementLine) obj).getDistance();
            case 3:
                Map.Entry entry = (Map.Entry) obj;
                Date parsedDate = ((BitmapDataModel) entry.getValue()).getParsedDate();
                // A missing date becomes the epoch, new Date(0), so callers always get a non-null
                // Date.
                return parsedDate == null ? new Date(0) : parsedDate;
            case 4:
                return ((WallModel) obj).getStartPointModel();
            default:
                // Each edge is multiplied by 1.0E-6, so a left of 2,500,000 becomes 2.5f.
                Rect rect = (Rect) obj;
                return new RectF(rect.left * 1.0E-6f, rect.top * 1.0E-6f, rect.right * 1.0E-6f, rect.bottom * 1.0E-6f);
        }
    }
}
