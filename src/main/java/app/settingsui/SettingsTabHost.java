package app.settingsui;

/**
 * Told by the fragment component when a settings tab is selected.
 */
public interface SettingsTabHost {
    void onTabSelected();
}
