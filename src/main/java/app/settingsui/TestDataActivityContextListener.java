/*
 * Injects a Hilt_SettingsTestDataActivity once its context becomes available; setting the
 * activity's injected flag first makes any repeated callback do nothing.
 */
package app.settingsui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bosch.ptmt.cysano.ui.settings.Hilt_SettingsTestDataActivity;
import com.bosch.ptmt.cysano.ui.settings.SettingsTestDataActivity;

public final class TestDataActivityContextListener implements OnContextAvailableListener {
    public final Hilt_SettingsTestDataActivity activity;

    public TestDataActivityContextListener(Hilt_SettingsTestDataActivity hiltActivity) {
        this.activity = hiltActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        Hilt_SettingsTestDataActivity hiltActivity = this.activity;
        if (!hiltActivity.injected) {
            hiltActivity.injected = true;
            TestDataActivityInjector injector = (TestDataActivityInjector) hiltActivity.generatedComponent();
            // The cast throws ClassCastException unless the activity is a
            // SettingsTestDataActivity; the injection call takes no argument.
            SettingsTestDataActivity testDataActivity = (SettingsTestDataActivity) hiltActivity;
            injector.injectTestDataActivity();
        }
    }
}
