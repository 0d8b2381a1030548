package app.consent;

/**
 * Told by the fragment component when a consent screen's fragment has been created.
 */
public interface ConsentFragmentListener {
    void onFragmentCreated();
}
