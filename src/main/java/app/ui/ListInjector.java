package app.ui;

/**
 * Fragment-component side of FragmentComponentEntryPoint.
 */
public interface ListInjector extends FragmentComponentEntryPoint {
}
