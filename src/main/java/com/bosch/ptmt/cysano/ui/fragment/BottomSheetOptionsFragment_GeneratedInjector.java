/*
 * Declares the fragment-component entry point through which BottomSheetOptionsFragment receives
 * its fields; Hilt_BottomSheetOptionsFragment casts its component to this type and calls the one
 * method.
 */
package com.bosch.ptmt.cysano.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = BottomSheetOptionsFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BottomSheetOptionsFragment_GeneratedInjector {
  void injectBottomSheetOptionsFragment(BottomSheetOptionsFragment bottomSheetOptionsFragment);
}
