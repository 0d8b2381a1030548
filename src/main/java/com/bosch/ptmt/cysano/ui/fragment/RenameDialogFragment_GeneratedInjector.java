/*
 * Entry point that Hilt's fragment component implements so RenameDialogFragment can receive its
 * dependencies.
 */
package com.bosch.ptmt.cysano.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = RenameDialogFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RenameDialogFragment_GeneratedInjector {
  /**
   * Called once per instance by Hilt_RenameDialogFragment.inject().
   */
  void injectRenameDialogFragment(RenameDialogFragment renameDialogFragment);
}
