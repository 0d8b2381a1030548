package com.bosch.ptmt.cysano.pdf.base.i18n;

import app.pdf.TextSanitizer;

import com.pdfjet.Bidi;
import com.pdfjet.Font;
import com.pdfjet.TextLine;

/**
 * A text line for any language: the text is sanitized and, when it holds right-to-left characters
 * (Hebrew, Arabic), put into visual order, since pdfjet draws characters in the order given.
 */
public class I18nTextLine extends TextLine {

    public I18nTextLine(Font font) {
        super(font);
    }

    public I18nTextLine(Font font, String text) {
        super(font);
        setText(text);
    }

    @Override
    public TextLine setText(String text) {
        return super.setText(toVisualOrder(TextSanitizer.sanitize(text)));
    }

    static String toVisualOrder(String text) {
        if (text == null) return null;
        for (int i = 0; i < text.length(); i++) {
            final byte dir = Character.getDirectionality(text.charAt(i));
            if (dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT
                    || dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
                return Bidi.reorderVisually(text);
            }
        }
        return text;
    }
}
