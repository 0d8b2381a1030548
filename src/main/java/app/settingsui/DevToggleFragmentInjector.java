package app.settingsui;

/**
 * The developer toggles fragment's component is cast to this to run its injection.
 */
public interface DevToggleFragmentInjector {
    void inject();
}
