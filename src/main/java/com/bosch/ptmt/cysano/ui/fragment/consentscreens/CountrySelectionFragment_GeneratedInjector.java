/*
 * Hilt's fragment component implements this entry point, through which CountrySelectionFragment
 * gets its injected dependencies.
 */
package com.bosch.ptmt.cysano.ui.fragment.consentscreens;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = CountrySelectionFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CountrySelectionFragment_GeneratedInjector {
  /**
   * Dagger generates the body; calling it sets the fragment's injected fields and methods from the
   * component.
   */
  void injectCountrySelectionFragment(CountrySelectionFragment countrySelectionFragment);
}
