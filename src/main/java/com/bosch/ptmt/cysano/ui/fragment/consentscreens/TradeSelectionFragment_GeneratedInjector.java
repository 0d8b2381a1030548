/*
 * Lets Hilt's fragment component fill a TradeSelectionFragment's injected members;
 * Hilt_TradeSelectionFragment casts its component to this type and calls it once.
 */
package com.bosch.ptmt.cysano.ui.fragment.consentscreens;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = TradeSelectionFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TradeSelectionFragment_GeneratedInjector {
  void injectTradeSelectionFragment(TradeSelectionFragment tradeSelectionFragment);
}
