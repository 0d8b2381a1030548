/*
 * Predicate whose test depends on type. Type 0 passes a Persistable when DateUtils.isAfter(value,
 * its modified date) is false. Any other type passes a String that does not equal value; a null
 * item throws NullPointerException.
 */
package listeners;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable;

import app.util2.DateUtils;

import java.util.function.Predicate;

public final class ModifiedAfterFilter implements Predicate {
    // 0: compare modified dates, otherwise compare the strings
    public final int type;
    /**
     * Date string for type 0, or the string to exclude otherwise.
     */
    public final String value;

    public ModifiedAfterFilter(String value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final boolean test(Object item) {
        switch (type) {
            case 0 -> {
                Persistable persistable = (Persistable) item;
                return !DateUtils.isAfter(value, persistable.getModifiedDate());
            }
            default -> {
                return !((String) item).equals(value);
            }
        }
    }
}
