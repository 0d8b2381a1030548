/*
 * Supplies an enabled flag, a visibility flag and a text label.
 */
package status;

public interface StatusProvider {

    boolean isEnabled();

    boolean isVisible();

    String getLabel();
}
