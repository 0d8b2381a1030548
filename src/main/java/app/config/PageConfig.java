package app.config;

import com.bosch.ptmt.cysano.model.CGSize;

/**
 * A PDF page format: its size in points and in millimetres.
 */
public final class PageConfig {
    private static final double MM_PER_INCH = 25.4;

    public final CGSize pageSize;
    public final CGSize sizeInMm;

    public PageConfig(CGSize pageSize, CGSize sizeInMm) {
        this.pageSize = pageSize;
        this.sizeInMm = sizeInMm;
    }

    /**
     * Pixels per point at the given resolution (dots per inch): the page width in pixels over
     * its width in points, e.g. 150 dpi gives about 150 / 72.
     */
    public double scaleFor(double dpi) {
        return sizeInMm.getWidth() / MM_PER_INCH * dpi / pageSize.getWidth();
    }
}
