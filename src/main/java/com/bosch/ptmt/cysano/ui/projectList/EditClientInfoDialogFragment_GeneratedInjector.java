/*
 * Entry point installed in Hilt's fragment component, which implements it;
 * Hilt_EditClientInfoDialogFragment.inject casts its component to this type to inject the
 * fragment.
 */
package com.bosch.ptmt.cysano.ui.projectList;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = EditClientInfoDialogFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface EditClientInfoDialogFragment_GeneratedInjector {
  void injectEditClientInfoDialogFragment(EditClientInfoDialogFragment editClientInfoDialogFragment);
}
