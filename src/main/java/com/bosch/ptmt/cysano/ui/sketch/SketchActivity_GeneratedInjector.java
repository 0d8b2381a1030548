/*
 * Contract through which the component fills a SketchActivity's injected fields.
 */
package com.bosch.ptmt.cysano.ui.sketch;

public interface SketchActivity_GeneratedInjector {
  void injectSketchActivity(SketchActivity sketchActivity);
}
