/*
 * Makes a SketchCanvasHelper whose initCanvas callback does nothing at all.
 */
package app.util;

public final class NoOpCallback extends SketchCanvasHelper {
    @Override
    public final void initCanvas() {
    }
}
