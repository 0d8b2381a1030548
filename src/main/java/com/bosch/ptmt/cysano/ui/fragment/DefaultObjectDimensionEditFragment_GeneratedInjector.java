/*
 * Declares the hook through which DefaultObjectDimensionEditFragment receives its injected
 * dependencies.
 */
package com.bosch.ptmt.cysano.ui.fragment;

public interface DefaultObjectDimensionEditFragment_GeneratedInjector {
  void injectDefaultObjectDimensionEditFragment(DefaultObjectDimensionEditFragment defaultObjectDimensionEditFragment);
}
