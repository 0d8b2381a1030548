/*
 * Contract for objects that can refresh themselves on demand.
 */
package app.ui;

public interface Updatable {

    void update();
}
