package com.bosch.ptmt.cysano.pdf.util;

import com.pdfjet.Paragraph;
import com.pdfjet.TextLine;

import java.util.List;

/**
 * A paragraph whose text lines SizeBoundedTextColumn may rewrite in place (to insert line breaks).
 */
public class SizeBoundedParagraph extends Paragraph {

	public List<TextLine> getTextLines() {
		return list;
	}
}
