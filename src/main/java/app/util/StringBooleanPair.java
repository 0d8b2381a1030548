/*
 * An immutable, serializable holder pairing a text label with a Boolean flag, which may be null.
 */
package app.util;

import java.io.Serializable;

public final class StringBooleanPair implements Serializable {
    public final Boolean flag;
    public final String label;

    public StringBooleanPair(String label, Boolean flag) {
        this.flag = flag;
        this.label = label;
    }
}
