package app.settingsui;

import com.bosch.ptmt.cysano.ui.settings.SettingsDebugFragment;

/**
 * The debug settings fragment's component is cast to this to inject the fragment's members.
 */
public interface DebugSettingsComponent {
    void injectSettingsDebugFragment(SettingsDebugFragment fragment);
}
