/*
 * Base for the wall view activity that injects its fields once a Context becomes available, by
 * registering a listener in the constructor that calls inject.
 */
package com.bosch.ptmt.cysano.ui.wall;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_WallViewActivity extends AbstractBaseActivity {
  private boolean injected = false;

  Hilt_WallViewActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag is set before the injection call, so any later call, from the listener or
    // elsewhere, does nothing and injection happens at most once per instance.
    if (!injected) {
      injected = true;
      ((WallViewActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectWallViewActivity((WallViewActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
