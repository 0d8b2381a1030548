package app.settingsui;

/**
 * Told by the fragment component when a setting has changed.
 */
public interface SettingsListener {
    void onPreferenceChanged();
}
