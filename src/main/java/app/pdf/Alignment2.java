package app.pdf;

import java.util.EnumSet;

/**
 * For specifying placement of elements.
 *
 * for vertical alignment of the element inside the given rectangle
 * 1. if top is called, the element's top edge is aligned with rectangle's top edge.
 * 2. if bottom is called, the element's bottom edge is aligned with rectangle's bottom edge.
 * 3. if center_vertically is called, the element's middle is aligned with rectangle's middle.
 *
 * for horizontal alignment of the element inside the given rectangle
 * 1. if left is called, the element's left edge is aligned with rectangle's left edge.
 * 2. if right is called, the element's right edge is aligned with rectangle's right edge.
 * 3. if center_horizontally is called, the element's horizontal middle is aligned with rectangle's horizontal middle.
 */
public enum Alignment2 {
    /**
     * Vertical and horizontal flags are combined in one EnumSet. computePosition gives BOTTOM
     * precedence over CENTER_VERTICALLY and RIGHT over CENTER_HORIZONTALLY.
     */
    TOP, CENTER_VERTICALLY, BOTTOM,
    LEFT, CENTER_HORIZONTALLY, RIGHT;

    /**
     * These sets are mutable and shared, so changing one changes it for every user.
     */
    public static final EnumSet<Alignment2> CENTERED = EnumSet.of(CENTER_HORIZONTALLY, CENTER_VERTICALLY);
    public static final EnumSet<Alignment2> TOP_LEFT = EnumSet.of(TOP, LEFT);
}
