/*
 * Holds the state shared by renderers that draw into a rectangle on a PDF page: the builder, the
 * layout helper, the context, the alignment flags, and a box given by left, top, width and height.
 */
package app.export2;

import android.content.Context;
import android.graphics.Rect;

import java.util.EnumSet;

import app.pdf.Alignment2;
import app.pdf.PdfBuilder;
import app.pdf.PdfLayout;

public abstract class PageRenderer {
    public final PdfBuilder pdfDocument;
    public final PdfLayout pageUtils;
    public final Context context;
    public final EnumSet flags = Alignment2.CENTERED;
    public int width;
    public int height;
    public int top;
    public int left;

    public PageRenderer(Context context, PdfBuilder pdfBuilder, PdfLayout util) {
        this.context = context;
        this.pdfDocument = pdfBuilder;
        this.pageUtils = util;
    }

    public final Rect getBounds() {
        return PdfLayout.makeRect(this.left, this.top, this.width, this.height);
    }

    /**
     * The argument order here is top, left, width, height, while getBounds passes left first to
     * makeRect; swapping top and left silently misplaces the drawing.
     */
    public final void setBounds(int top, int left, int width, int height) {
        this.top = top;
        this.left = left;
        this.width = width;
        this.height = height;
    }

    public final void setBoundsRect(Rect rect) {
        setBounds(rect.top, rect.left, rect.width(), rect.height());
    }
}
