/*
 * Declares the hook through which DefaultObjectDimensionFragment receives its injected
 * dependencies.
 */
package com.bosch.ptmt.cysano.ui.fragment;

public interface DefaultObjectDimensionFragment_GeneratedInjector {
  void injectDefaultObjectDimensionFragment(DefaultObjectDimensionFragment defaultObjectDimensionFragment);
}
