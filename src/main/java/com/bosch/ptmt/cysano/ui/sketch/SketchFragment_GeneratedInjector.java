/*
 * Declares the hook through which a component injects the sketch fragment.
 */
package com.bosch.ptmt.cysano.ui.sketch;

public interface SketchFragment_GeneratedInjector {
  void injectSketchFragment(SketchFragment sketchFragment);
}
