/*
 * The CAD options activity's component is cast to this, by CadOptionsContextListener, to inject
 * the activity once its context is available.
 */
package app.sketch.export;

import com.bosch.ptmt.cysano.ui.activity.sketch.CADOptionsActivity;

public interface SketchExportInjector {
  void injectCADOptionsActivity(CADOptionsActivity activity);
}
