/*
 * Page geometry, image resolution scales and colors for the PDF export, all computed once at class
 * initialization from the A4 size info; a null lookup fails that initialization through
 * requireNonNull.
 */
package com.bosch.ptmt.cysano.pdf.base;

import android.graphics.Rect;

import com.bosch.ptmt.cysano.enums.PdfPageSize;
import com.bosch.ptmt.cysano.pdf.util.PdfExportUtils;
import com.bosch.ptmt.cysano.pdf.util.PdfSizeInfo;

import java.util.Objects;

public final class ExportStyles {
    public static final PdfSizeInfo PDF_SIZE_INFO = Objects.requireNonNull(PdfSizeInfo.pageInfoWithPdfSize(PdfPageSize.A4));
    /**
     * In units of pt (1/72 inch)
     */
    public static final int PAGE_WIDTH = PDF_SIZE_INFO.getWidth();
    /**
     * In units of pt (1/72 inch)
     */
    public static final int PAGE_HEIGHT = PDF_SIZE_INFO.getHeight();
    public static final int MARGIN_LEFT = 56;
    public static final int MARGIN_RIGHT = 46;
    public static final int MARGIN_TOP = 48;
    /**
     * Width between the margins: page width minus 56 minus 46, that is minus 102 pt.
     */
    public static final int CONTENT_WIDTH = PAGE_WIDTH - MARGIN_LEFT - MARGIN_RIGHT;
    public static final int RESOLUTION_DPI = 150;
    /**
     * Pixels-per-point multiplier that ElementFactory uses to decode images at 150 dpi before
     * scaling them back.
     */
    public static final double SCALE_FACTOR = PDF_SIZE_INFO.getScaleForDPI(RESOLUTION_DPI);
    /**
     * Scale for four times that resolution, and never below SCALE_FACTOR because of the max.
     */
    public static final double SCALE_FACTOR_HIGH = Math.max(SCALE_FACTOR, PDF_SIZE_INFO
            .getScaleForDPI(RESOLUTION_DPI * 4));
    public static final Rect HEADER_IMAGE_AREA = DrawingHelpers.squareAt(431, MARGIN_TOP, 100);
    public static final int COLOR_WHITE = 0xFFFFFF;
    public static final int LIGHT_GRAY = PdfExportUtils.convertColor(new int[]{0xf6, 0xf6, 0xf6});
    public static final int DARK_GRAY = PdfExportUtils.convertColor(new int[]{0xd8, 0xd8, 0xd8});
    public static final int DIVIDER = PdfExportUtils.convertColor(new int[] { 0x72, 0x76, 0x7b });

    private ExportStyles() {
    }
}
