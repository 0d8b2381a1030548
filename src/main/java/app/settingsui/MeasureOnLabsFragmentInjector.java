package app.settingsui;

/**
 * The MeasureOn Labs fragment's component is cast to this to run its injection.
 */
public interface MeasureOnLabsFragmentInjector {
    void inject();
}
