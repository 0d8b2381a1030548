package app.ui;

/**
 * Fragment-component side of DrawingFragmentInjector.
 */
public interface ScreenInjector extends DrawingFragmentInjector {
}
