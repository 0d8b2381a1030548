/*
 * Injects a NetworkStatusReceiver's dependencies on the first broadcast, using the injector
 * reached through the receiving Context. The volatile flag and the lock make the injection happen
 * once even under concurrent onReceive calls. Subclasses must call super.onReceive before using
 * injected fields.
 */
package com.bosch.ptmt.cysano.functionality.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;


public abstract class Hilt_NetworkStatusReceiver extends BroadcastReceiver {
  public volatile boolean injected = false;
  public final Object componentManagerLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    if (!injected) {
      synchronized (componentManagerLock) {
        // Rechecked under the lock so a thread that waited does not inject a second time.
        if (!injected) {
          ((NetworkStatusReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectNetworkStatusReceiver((NetworkStatusReceiver) this);
          injected = true;
        }
      }
    }
  }
}
