/*
 * Stand-in for PDFjet's TextColumn, which the served PDFjet (com.hynnet:pdfjet 5.75) lacks: a
 * column at a position and width that stacks paragraphs of text lines from the top, each line
 * placed by the paragraph's alignment (Align.LEFT, CENTER, RIGHT), one body height plus the given
 * line spacing apart, with the given space between paragraphs. As in PDFjet, every line is drawn:
 * the column's height clips nothing.
 */
package com.pdfjet;

import java.util.ArrayList;
import java.util.List;

public class TextColumn implements Drawable {
    private final List<Paragraph> paragraphs = new ArrayList<>();
    private float x;
    private float y;
    private float w;
    private float h;
    private double lineSpacing = 1.0;
    private float spaceBetweenParagraphs;
    private boolean lineBetweenParagraphs = true;

    public TextColumn() {
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setPosition(double x, double y) {
        setPosition((float) x, (float) y);
    }

    public void setSize(float w, float h) {
        this.w = w;
        this.h = h;
    }

    public void setSize(double w, double h) {
        setSize((float) w, (float) h);
    }

    public void setLineSpacing(double lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setSpaceBetweenParagraphs(float spaceBetweenParagraphs) {
        this.spaceBetweenParagraphs = spaceBetweenParagraphs;
    }

    /** With true, an empty line's height is left between paragraphs as well. */
    public void setLineBetweenParagraphs(boolean lineBetweenParagraphs) {
        this.lineBetweenParagraphs = lineBetweenParagraphs;
    }

    public void addParagraph(Paragraph paragraph) {
        paragraphs.add(paragraph);
    }

    public void removeLastParagraph() {
        if (!paragraphs.isEmpty()) {
            paragraphs.remove(paragraphs.size() - 1);
        }
    }

    /** The column's width and the height its paragraphs take when drawn. */
    public Dimension getSize() throws Exception {
        float[] end = layOut(null);
        return new Dimension(w, end[1] - y);
    }

    @Override
    public float[] drawOn(Page page) throws Exception {
        return layOut(page);
    }

    /** Places every line; draws them when page is not null. */
    private float[] layOut(Page page) throws Exception {
        float yText = y;
        for (int i = 0; i < paragraphs.size(); i++) {
            Paragraph paragraph = paragraphs.get(i);
            float lastLineHeight = 0f;
            for (TextLine line : paragraph.list) {
                String text = line.getText();
                // A text holding line breaks takes one line per part.
                String[] parts = text == null ? new String[] {""} : text.split("\n", -1);
                for (String part : parts) {
                    line.setText(part);
                    float lineHeight = line.getFont().getBodyHeight();
                    // Lines are placed on their baseline, one line height plus the spacing apart.
                    float baseline = yText + line.getFont().getAscent();
                    float lineX = x;
                    if (paragraph.alignment == Align.CENTER) {
                        lineX = x + (w - line.getWidth()) / 2f;
                    } else if (paragraph.alignment == Align.RIGHT) {
                        lineX = x + w - line.getWidth();
                    }
                    if (page != null) {
                        line.setLocation(lineX, baseline);
                        line.drawOn(page);
                    }
                    lastLineHeight = lineHeight;
                    yText += (float) (lineHeight + lineSpacing);
                }
                line.setText(text);
            }
            if (i < paragraphs.size() - 1) {
                yText += spaceBetweenParagraphs;
                if (lineBetweenParagraphs) {
                    yText += lastLineHeight;
                }
            }
        }
        return new float[] {x + w, yText};
    }
}
