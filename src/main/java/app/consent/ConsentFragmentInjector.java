package app.consent;

/**
 * The consent screens' fragment component is cast to this to run their injection.
 */
public interface ConsentFragmentInjector {
    void attach();
}
