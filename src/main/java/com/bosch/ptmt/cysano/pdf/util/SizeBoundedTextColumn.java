/*
 * Extends the PDF text column so that added paragraphs fit a maximum width and height. When width
 * is limited, each over-wide line gets newlines inserted before it is added. When height is
 * limited, the paragraph that makes the column too tall is taken back out and an overflow marker
 * is appended to the previous one instead. From then on, every later paragraph is dropped. The
 * private list mirrors the paragraphs held by the superclass so the last one can be reached.
 */
package com.bosch.ptmt.cysano.pdf.util;

import com.bosch.ptmt.cysano.utils.Logger;
import com.pdfjet.Paragraph;
import com.pdfjet.TextColumn;
import com.pdfjet.TextLine;

import java.util.LinkedList;

public final class SizeBoundedTextColumn extends TextColumn {
	private final LinkedList<Paragraph> paragraphs = new LinkedList<>();
	/**
	 * Line appended to the last kept paragraph once the height limit is hit.
	 */
	private final TextLine overflowIndicator;
	private final float maxHeight;
	private final float maxWidth;

	/**
	 * Stays true after the first overflow, so every later addParagraph call adds nothing.
	 */
	private boolean hasReachedMaxHeight;

	/**
	 * A negative width or height turns off that limit.
	 */
	public SizeBoundedTextColumn(TextLine overflowIndicator, int maxWidth, int maxHeight) {
		this.overflowIndicator = overflowIndicator;
		this.maxHeight = maxHeight;
		this.maxWidth = maxWidth;
	}

	@Override
	public void addParagraph(Paragraph paragraph) {
		if (isWidthConstrained()) {
			// Only SizeBoundedParagraph is accepted, and only when width is limited; line texts
			// are rewritten in place.
			requireMutable(paragraph).getTextLines().stream()
					.filter(this::exceedsLineWidth)
					.forEach(this::applyLineBreaks);
		}

		if (!hasReachedMaxHeight) {
			super.addParagraph(paragraph);
			paragraphs.add(paragraph);

			try {
				if (isHeightConstrained() && getSize().getHeight() > maxHeight) {
					hasReachedMaxHeight = true;
					superRemoveLastParagraph();
					if (paragraphs.isEmpty()) {
						Paragraph overflowParagraph = new Paragraph();
						overflowParagraph.add(overflowIndicator);
						super.addParagraph(overflowParagraph);
						paragraphs.add(overflowParagraph);
					} else {
						paragraphs.getLast().add(overflowIndicator);
					}
				}
			} catch (Exception e) {
				Logger.w("Failed to compute size of TextColumn!", e);
			}
		}
	}

	@Override
	public void removeLastParagraph() {
		// Removal must go through superRemoveLastParagraph so the mirrored list stays in step.
		throw new UnsupportedOperationException();
	}

	private void applyLineBreaks(TextLine textLine) {
		StringBuilder builder = new StringBuilder(textLine.getText());
		float accumulatedWidth = 0;

		for (int i = 0; i < builder.length(); i++) {
			char c = builder.charAt(i);
			float charWidth = textLine.getFont().stringWidth(String.valueOf(c));
			accumulatedWidth += charWidth;

			if (allowsLinebreak(c)) {
				accumulatedWidth = 0;
			}

			// For example, with maxWidth 10 and characters 4 wide, the third character brings the
			// sum to 12, so a newline goes before it. The loop then reads that character again at
			// i+1, and its width starts the new line's count.
			if (accumulatedWidth > maxWidth && accumulatedWidth > charWidth) {
				builder.insert(i, '\n');
				accumulatedWidth = 0;
			}
		}

		textLine.setText(builder.toString());
	}

	private boolean exceedsLineWidth(TextLine textLine) {
		return textLine.getWidth() > maxWidth;
	}

	private boolean isWidthConstrained() {
		return maxWidth >= 0;
	}

	private boolean isHeightConstrained() {
		return maxHeight >= 0;
	}

	private void superRemoveLastParagraph() {
		super.removeLastParagraph();

		if (!paragraphs.isEmpty()) {
			paragraphs.removeLast();
		}
	}

	private static SizeBoundedParagraph requireMutable(Paragraph p) {
		if (!(p instanceof SizeBoundedParagraph)) {
			throw new IllegalArgumentException("Only SizeBoundedParagraphs are supported!");
		}

		return (SizeBoundedParagraph) p;
	}

	private boolean allowsLinebreak(char c) {
		return c == ' ' || c == '\t' || c == '\n';
	}
}
