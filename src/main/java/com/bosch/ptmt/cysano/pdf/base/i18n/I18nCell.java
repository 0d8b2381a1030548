package com.bosch.ptmt.cysano.pdf.base.i18n;

import app.pdf.TextSanitizer;

import com.pdfjet.Cell;
import com.pdfjet.Font;

/**
 * A table cell for any language: its text is sanitized and put into visual order like
 * {@link I18nTextLine}, on construction and in setText.
 */
public class I18nCell extends Cell {

    public I18nCell(Font font, String text) {
        super(font, null, I18nTextLine.toVisualOrder(TextSanitizer.sanitize(text)));
    }

    @Override
    public void setText(String text) {
        super.setText(I18nTextLine.toVisualOrder(TextSanitizer.sanitize(text)));
    }
}
