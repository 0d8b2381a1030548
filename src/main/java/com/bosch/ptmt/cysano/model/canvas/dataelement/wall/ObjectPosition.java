/*
 * Five placement codes with fixed integer values 0 to 4; fromValue scans them in order and returns
 * NONE for any value without a match, such as 5 or -1.
 */
package com.bosch.ptmt.cysano.model.canvas.dataelement.wall;

public enum ObjectPosition {
    NONE(0),
    LEFT(1),
    RIGHT(2),
    TOP(3),
    BOTTOM(4);
    
    private final int value;

    private ObjectPosition(int i) {
        this.value = i;
    }

    public static ObjectPosition fromValue(int i) {
        for (ObjectPosition objectPosition : values()) {
            if (objectPosition.getValue() == i) {
                return objectPosition;
            }
        }
        return NONE;
    }

    public int getValue() {
        return this.value;
    }
}
