package app.settings2;

/**
 * Fragment-component side of the settings fragments: called to prepare and bind a settings page.
 */
public interface SettingsFragmentInjector {
    void prepare();

    void bind();
}
