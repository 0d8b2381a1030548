/*
 * Implemented by the component that BaseHiltFragment casts to and calls once on attach.
 */
package app.development;

public interface FragmentInjector {
    void injectFragment();
}
