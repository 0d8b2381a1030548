/*
 * Five wall-object shadow variants with fixed integer codes 0 to 4; fromValue finds the matching
 * constant by a linear scan and returns None for any unmatched code, such as 9.
 */
package com.bosch.ptmt.cysano.model.canvas.dataelement.wall;

public enum WallObjectType {
    None(0),
    InsideLeftShadow(1),
    InsideRightShadow(2),
    OutsideLeftShadow(3),
    OutsideRightShadow(4);
    
    private final int value;

    private WallObjectType(int i) {
        this.value = i;
    }

    public static WallObjectType fromValue(int i) {
        for (WallObjectType wallObjectType : values()) {
            if (wallObjectType.getValue() == i) {
                return wallObjectType;
            }
        }
        return None;
    }

    public int getValue() {
        return this.value;
    }
}
