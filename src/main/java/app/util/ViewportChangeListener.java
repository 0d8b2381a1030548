package app.util;

/**
 * The wall screen that a wall view reports its visible area to; the wall view then updates the
 * screen's footer highlight, and the screen shows or hides its wall navigation.
 */
public interface ViewportChangeListener {
    void updateNavigationVisibility();
}
