/*
 * Contract for any object that can be dismissed on request.
 */
package app.ui;

public interface Dismissible {
    void dismiss();
}
