package com.bosch.ptmt.cysano.pdf.base;

import java.util.EnumSet;

/**
 * Where an item is placed inside its rectangle: one vertical and one horizontal choice; a missing
 * choice means top or left.
 */
public enum Gravity {
    TOP, CENTER_VERTICALLY, BOTTOM,
    LEFT, CENTER_HORIZONTALLY, RIGHT;

    public static final EnumSet<Gravity> CENTER = EnumSet.of(CENTER_HORIZONTALLY, CENTER_VERTICALLY);
    public static final EnumSet<Gravity> TOP_LEFT = EnumSet.of(TOP, LEFT);
}
