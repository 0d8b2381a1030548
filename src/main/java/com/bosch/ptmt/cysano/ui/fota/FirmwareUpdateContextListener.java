package com.bosch.ptmt.cysano.ui.fota;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class FirmwareUpdateContextListener implements OnContextAvailableListener {
  public final Hilt_FirmwareUpdateActivity activity;

  public FirmwareUpdateContextListener(Hilt_FirmwareUpdateActivity activity) {
    this.activity = activity;
  }

  /**
   * Injects the activity once, the first time a context becomes available.
   */
  @Override
  public final void onContextAvailable(Context context) {
    Hilt_FirmwareUpdateActivity activity = this.activity;
    // The flag is set before injecting, so a later context callback cannot inject a second time.
    if (!activity.injected) {
      activity.injected = true;
      ((FirmwareUpdateActivity_GeneratedInjector) activity.generatedComponent()).injectFirmwareUpdateActivity((FirmwareUpdateActivity) activity);
    }
  }
}
