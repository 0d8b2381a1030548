/*
 * Replaces characters listed in REPLACEMENTS before text reaches pdfjet cells and text lines; the
 * two subclasses route both constructor text and later setText calls through sanitize.
 */
package app.pdf;

import androidx.annotation.VisibleForTesting;

import com.pdfjet.Cell;
import com.pdfjet.Font;
import com.pdfjet.TextLine;

import java.util.HashMap;

/**
 * Contains utility methods for sanitizing bad text data.
 */
public final class TextSanitizer {

    /**
     * Each key is replaced by its value wherever it occurs; adding entries here extends what
     * sanitize changes.
     */
    public final static HashMap<Character, Character> REPLACEMENTS
            // i.e. replace narrow non-breaking space with regular space
            = new HashMap<>();

    static {
        REPLACEMENTS.put('\u202f', ' ');
    }

    public static class SanitizedCell extends Cell {
        public SanitizedCell(Font font, String text) {
            super(font, null, sanitize(text));
        }

        @Override
        public void setText(String text) {
            super.setText(sanitize(text));
        }
    }

    public static class SanitizedTextLine extends TextLine {
        public SanitizedTextLine(Font font, String text) {
            super(font, sanitize(text));
        }

        @Override
        public TextLine setText(String text) {
            return super.setText(sanitize(text));
        }
    }

    /**
     * Replaces bad characters detected in the given data text with appropriate alternatives.
     */
    @VisibleForTesting
    public static String sanitize(String text) {
        // null passes through unchanged.
        if (text == null) return null;

        // Each entry is applied over the whole string in turn; HashMap order is unspecified, so an
        // entry whose target is another entry's source would give order-dependent results.
        for (final var replacement : REPLACEMENTS.entrySet()) {
            final var from = replacement.getKey();
            final var to = replacement.getValue();
            text = text.replace(from, to);
        }
        return text;
    }
}
