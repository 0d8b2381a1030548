package util;

/**
 * Marker for a screen that shows a footer (name, date, thumbnail) for the item of type T it is
 * currently displaying.
 */
public interface FooterBinding<T> {
}
