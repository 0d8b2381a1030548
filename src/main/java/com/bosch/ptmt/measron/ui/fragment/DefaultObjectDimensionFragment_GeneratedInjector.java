/*
 * Declares the hook through which DefaultObjectDimensionFragment receives its injected
 * dependencies.
 */
package com.bosch.ptmt.measron.ui.fragment;

public interface DefaultObjectDimensionFragment_GeneratedInjector {
  void injectDefaultObjectDimensionFragment(DefaultObjectDimensionFragment defaultObjectDimensionFragment);
}
