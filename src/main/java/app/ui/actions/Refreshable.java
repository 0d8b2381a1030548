/*
 * Declares one no-argument refresh method for implementing types to provide.
 */
package app.ui.actions;

public interface Refreshable {
    void refresh();
}
