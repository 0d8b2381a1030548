package touch;

import com.bosch.ptmt.cysano.model.CGPoint;

import java.util.function.Predicate;

import app.model.HitTester;

/**
 * Hands a tap to a tap handler: true when the handler's shape is hit at the point. The view's
 * scale is the hit threshold of lines (as for drags), the touch tolerance that of points.
 */
public final class TouchHitHandler implements Predicate<Object> {
    private final float scale;
    private final float tolerance;
    private final CGPoint point;

    public TouchHitHandler(float scale, float tolerance, CGPoint point) {
        this.scale = scale;
        this.tolerance = tolerance;
        this.point = point;
    }

    @Override
    public boolean test(Object handler) {
        if (!(handler instanceof HitTester)) {
            return false;
        }
        HitTester hitTester = (HitTester) handler;
        return hitTester.isNearPoint(point, tolerance) || hitTester.isNearLine(scale, point) || hitTester.isInside(point);
    }
}
