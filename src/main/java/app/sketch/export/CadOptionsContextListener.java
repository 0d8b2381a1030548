package app.sketch.export;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bosch.ptmt.cysano.ui.activity.sketch.CADOptionsActivity;
import com.bosch.ptmt.cysano.ui.activity.sketch.Hilt_CADOptionsActivity;

public final class CadOptionsContextListener implements OnContextAvailableListener {
  public final Hilt_CADOptionsActivity activity;

  public CadOptionsContextListener(Hilt_CADOptionsActivity activity) {
    this.activity = activity;
  }

  /**
   * Injects the activity once, the first time a context becomes available.
   */
  @Override
  public final void onContextAvailable(Context context) {
    Hilt_CADOptionsActivity activity = this.activity;
    // The flag is set before injecting, so a later context callback cannot inject a second time.
    if (!activity.injected) {
      activity.injected = true;
      ((SketchExportInjector) activity.generatedComponent()).injectCADOptionsActivity((CADOptionsActivity) activity);
    }
  }
}
