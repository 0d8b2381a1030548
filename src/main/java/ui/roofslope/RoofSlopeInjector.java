package ui.roofslope;

/**
 * Fragment-component side of the roof slope sheet: told when the sheet is swiped.
 */
public interface RoofSlopeInjector {
    void onSwipe();
}
