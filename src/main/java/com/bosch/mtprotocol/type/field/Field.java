package com.bosch.mtprotocol.type.field;

/**
 * A group of bits of a {@link BitField}; it registers itself with its owner on creation.
 */
public class Field implements java.io.Serializable {
    private final int width;
    private int value;

    public Field(BitField owner, int width) {
        this.width = width;
        owner.addField(this);
    }

    public int getWidth() {
        return width;
    }

    int mask() {
        return width >= 32 ? -1 : (1 << width) - 1;
    }

    public int getValue() {
        return value;
    }

    /**
     * Bits above the field's width are dropped.
     */
    public void setValue(int value) {
        this.value = value & mask();
    }
}
