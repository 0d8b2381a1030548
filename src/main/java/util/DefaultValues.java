package util;

/**
 * Neutral default values shared by drawing and device code.
 */
public final class DefaultValues {
    /** The unit scale: 1. */
    public static final float UNIT_FLOAT = 1.0f;

    private DefaultValues() {
    }
}
