/*
 * Single-method callback through which a DrawingFragment reports that its canvas changed.
 */
package app.ui;

public interface CanvasCallback {

  void onCanvasChanged(DrawingFragment fragment);
}
