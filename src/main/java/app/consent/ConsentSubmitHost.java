package app.consent;

/**
 * Told by the fragment component when a consent screen's choice is to be submitted.
 */
public interface ConsentSubmitHost {
    void update();
}
