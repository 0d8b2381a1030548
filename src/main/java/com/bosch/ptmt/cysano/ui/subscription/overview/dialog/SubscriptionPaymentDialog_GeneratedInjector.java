/*
 * Entry point installed in the fragment component; Hilt_SubscriptionPaymentDialog casts that
 * component to this interface on first attach to inject the dialog's members.
 */
package com.bosch.ptmt.cysano.ui.subscription.overview.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SubscriptionPaymentDialog.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SubscriptionPaymentDialog_GeneratedInjector {
  void injectSubscriptionPaymentDialog(SubscriptionPaymentDialog subscriptionPaymentDialog);
}
