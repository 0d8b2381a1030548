/*
 * Declares the Hilt entry point, installed in the fragment component, through which a
 * SettingsRoundingFragment receives its injected exportRepository field.
 */
package com.bosch.ptmt.cysano.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SettingsRoundingFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SettingsRoundingFragment_GeneratedInjector {
  void injectSettingsRoundingFragment(SettingsRoundingFragment settingsRoundingFragment);
}
