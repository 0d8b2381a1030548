package app.settingsui;

/**
 * Told by the fragment component when the settings have been saved.
 */
public interface SettingsFooterHost {
    void onSettingsSaved();
}
