/*
 * Declares the injection entry point that fills in an EditObjectDimensionsActivity's dependencies.
 */
package com.bosch.ptmt.cysano.ui.settings.objectDimensions;

public interface EditObjectDimensionsActivity_GeneratedInjector {
  void injectEditObjectDimensionsActivity(EditObjectDimensionsActivity editObjectDimensionsActivity);
}
