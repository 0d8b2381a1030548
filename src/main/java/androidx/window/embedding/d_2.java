package androidx.window.embedding;

import android.content.Intent;

import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;
import com.bosch.ptmt.cysano.model.dataobject.MMAngle;

import java.util.Set;
import java.util.function.Predicate;

import app.canvas.CanvasSyncRecord;

public final class d_2 implements Predicate {
    public final int a;
    public final Object b;

    /**
     * kind is fixed here and selects the check in test; any kind other than 0, 1 or 2 falls
     * through to the angle hit test.
     */
    public d_2(Object operand, int kind) {
        this.a = kind;
        this.b = operand;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int kind = this.a;
        Object operand = this.b;
        switch (kind) {
            case 0:
                return EmbeddingAdapter.e((Set) operand, (Intent) obj);
            case 1:
                return WallObject.isNotSelfNonNullForTop((WallObject) operand, (WallObject) obj);
            case 2:
                String value = (String) operand;
                // equals is called on the record's uuid, so a record with a null uuid throws
                // NullPointerException, while a null captured string just gives false.
                return ((CanvasSyncRecord) obj).uuid.equals(value);
            default:
                CGPoint cGPoint = (CGPoint) operand;
                MMAngle mMAngle = (MMAngle) obj;
                // The tested angle is hit-tested against the captured point, mirroring the
                // rectangle case in c.
                return mMAngle.isHit(cGPoint);
        }
    }
}
