/*
 * Static checks that throw jsoup's ValidationException with a fixed message on failure and return
 * normally otherwise.
 */
package core;

import org.jsoup.helper.ValidationException;

public final class Validate {
    public static void assertTrue(final boolean condition) {
        if (!condition)
            throw new ValidationException("Must be true");
    }

    public static void assertNotEmpty(final String value) {
        // Null and zero-length strings fail; whitespace-only strings pass, since only length is
        // tested.
        if (value == null || value.length() == 0)
            throw new ValidationException("String must not be empty");
    }

    public static void assertNotNull(final Object value) {
        if (value == null)
            throw new ValidationException("Object must not be null");
    }
}
