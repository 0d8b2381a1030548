/*
 * Injection entry point the sub-settings listener calls once per activity.
 */
package app.settingsui;

public interface SubSettingsActivityInjector {
    void inject();
}
