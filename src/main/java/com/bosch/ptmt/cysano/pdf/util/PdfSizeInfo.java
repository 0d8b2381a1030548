package com.bosch.ptmt.cysano.pdf.util;

import androidx.annotation.Nullable;

import com.bosch.ptmt.cysano.enums.PdfPageSize;

/**
 * Size of a PDF page in points (1/72 inch), and the pixel scale that a given resolution needs on
 * it.
 */
public final class PdfSizeInfo {
    public static final int POINTS_PER_INCH = 72;

    private final int width;
    private final int height;

    public PdfSizeInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The size info of a page size (A4 is 595 x 842 pt), or null for a size it does not know. */
    @Nullable
    public static PdfSizeInfo pageInfoWithPdfSize(PdfPageSize pageSize) {
        if (pageSize == PdfPageSize.A4) {
            return new PdfSizeInfo(595, 842);
        }
        return null;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Pixels per point at the given dots per inch, e.g. 150 dpi gives 150 / 72. */
    public double getScaleForDPI(int dpi) {
        return dpi / (double) POINTS_PER_INCH;
    }
}
