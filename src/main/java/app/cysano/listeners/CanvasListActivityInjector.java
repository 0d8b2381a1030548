package app.cysano.listeners;

import com.bosch.ptmt.cysano.ui.CanvasListActivity;

/**
 * generatedComponent() must return an implementation, or CanvasListContextListener's cast throws.
 */
public interface CanvasListActivityInjector {
    void inject(CanvasListActivity activity);
}
