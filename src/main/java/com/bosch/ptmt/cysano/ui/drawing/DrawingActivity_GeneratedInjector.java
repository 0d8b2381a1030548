/*
 * Declares the one method through which a DrawingActivity receives its injected members.
 */
package com.bosch.ptmt.cysano.ui.drawing;

public interface DrawingActivity_GeneratedInjector {
  void injectDrawingActivity(DrawingActivity drawingActivity);
}
