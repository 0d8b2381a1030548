/*
 * Lets Hilt's fragment component fill a DataCollectionConsentFragment's injected members; the
 * fragment's Hilt base casts its component to this type and calls it on first attach.
 */
package com.bosch.ptmt.cysano.ui.fragment.consentscreens;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = DataCollectionConsentFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DataCollectionConsentFragment_GeneratedInjector {
  void injectDataCollectionConsentFragment(DataCollectionConsentFragment dataCollectionConsentFragment);
}
