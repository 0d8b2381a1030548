/*
 * Declares the hook through which a component injects the drawing fragment.
 */
package com.bosch.ptmt.cysano.ui.drawing;

public interface DrawingViewFragment_GeneratedInjector {
  void injectDrawingViewFragment(DrawingViewFragment drawingViewFragment);
}
