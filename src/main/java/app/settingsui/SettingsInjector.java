package app.settingsui;

/**
 * The settings activity's component is cast to this to run its injection.
 */
public interface SettingsInjector {
    void inject();
}
