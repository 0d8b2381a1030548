/*
 * Two helpers: one closes a triangle path from two relative offsets, and the other tells whether a
 * note state value counts as active.
 */
package app.sketch;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public final class SketchPathUtils {
    public static List buildTriangle(PathBuilder pathBuilder, float dx1, float dy1, float dx2, float dy2) {
        pathBuilder.lineToRelative(dx1, dy1);
        pathBuilder.lineToRelative(dx2, dy2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static final boolean isActiveState(int n) {
        // Only states 1 and 2 are active; 0, 3 and every other value are not.
        return n == 1 || n == 2;
    }
}
