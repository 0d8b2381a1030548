package app.ui;

/**
 * The component that BaseHiltFragment casts to on its first attach.
 */
public interface FragmentComponentEntryPoint {
    void inject();
}
