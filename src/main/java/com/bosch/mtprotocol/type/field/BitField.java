package com.bosch.mtprotocol.type.field;

import java.util.ArrayList;
import java.util.List;

/**
 * A byte (or wider value) split into {@link Field}s. Fields are laid out in declaration order from
 * the most significant bit down, so a 6-bit field followed by a 2-bit field gives {@code iiiiiijj}.
 */
public class BitField implements java.io.Serializable {
    private final List<Field> fields = new ArrayList<>();

    void addField(Field field) {
        fields.add(field);
    }

    private int totalWidth() {
        int width = 0;
        for (Field field : fields) {
            width += field.getWidth();
        }
        return width;
    }

    /**
     * The fields packed into one value.
     */
    public int getValue() {
        int value = 0;
        for (Field field : fields) {
            value = (value << field.getWidth()) | (field.getValue() & field.mask());
        }
        return value;
    }

    /**
     * Splits value into the fields.
     */
    public void setValue(int value) {
        int shift = totalWidth();
        for (Field field : fields) {
            shift -= field.getWidth();
            field.setValue((value >>> shift) & field.mask());
        }
    }

    public void setByte(byte value) {
        setValue(value & 0xFF);
    }

    public byte getByte() {
        return (byte) getValue();
    }
}
