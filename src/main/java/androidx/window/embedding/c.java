package androidx.window.embedding;

import android.view.WindowMetrics;

import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.PointModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;
import com.bosch.ptmt.cysano.model.dataobject.MMRectangle;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType;

import java.util.function.Predicate;

/**
 * Adapts one captured operand into a java.util.function.Predicate whose check is chosen by kind.
 * Kind 0 delegates to EmbeddingAdapter.b, 1 to WallModel.hasWallIdentifier, 2 to
 * WallObject.wallObjectsIntersect, 3 is a string prefix check, 4 is a rectangle hit test, and any
 * other kind is MeasuredType equality.
 */
public final class c implements Predicate {
    public final int a;
    public final Object b;

    public c(Object operand, int kind) {
        this.a = kind;
        this.b = operand;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // The casts happen inside test, so an operand or value of the wrong type fails with
        // ClassCastException on the first test call, not at construction.
        int kind = this.a;
        Object operand = this.b;
        switch (kind) {
            case 0:
                return EmbeddingAdapter.b((SplitRule) operand, (WindowMetrics) obj);
            case 1:
                return WallModel.hasWallIdentifier((PointModel) operand, (WallModel) obj);
            case 2:
                return WallObject.wallObjectsIntersect((WallObject) operand, (WallObject) obj);
            case 3:
                // The captured operand is the string being checked and the tested value is the
                // prefix: operand "abc" with value "ab" gives true, and the reverse gives false.
                return ((String) operand).startsWith((String) obj);
            case 4:
                CGPoint cGPoint = (CGPoint) operand;
                MMRectangle mMRectangle = (MMRectangle) obj;
                // The tested rectangle is hit-tested against the captured point.
                return mMRectangle.isHit(cGPoint);
            default:
                return ((MeasuredType) operand).equals((MeasuredType) obj);
        }
    }
}
