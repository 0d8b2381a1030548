package app.ui;

/**
 * Page lifecycle callbacks the fragment component receives.
 */
public interface PageInjector {
    void onFragmentResumed();

    void onFragmentPaused();
}
