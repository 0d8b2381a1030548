package app.sketch;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public final class SketchPathUtils {
    /**
     * Draws two relative lines and closes back to the start, forming a triangle.
     */
    public static List buildTriangle(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.lineToRelative(f, f2);
        pathBuilder.lineToRelative(f3, f4);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Only note states 1 and 2 count as active.
     */
    public static final boolean isActiveState(int n) {
        return n == 1 || n == 2;
    }
}
