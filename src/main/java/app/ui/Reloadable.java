package app.ui;

/**
 * A single no-argument callback that reloads what is shown.
 */
public interface Reloadable {
    void reload();
}
