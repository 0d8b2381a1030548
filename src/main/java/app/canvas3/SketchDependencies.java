/*
 * Bundles the Android context, the sketch, the PDF layout and the PDF builder into one immutable
 * holder, so they can travel together.
 */
package app.canvas3;

import android.content.Context;

import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;

import java.util.Objects;

import app.pdf.PdfBuilder;
import app.pdf.PdfLayout;

public final class SketchDependencies {
    public final Context context;
    public final MMSketch sketch;
    public final PdfLayout config;
    public final PdfBuilder helper;

    /**
     * Each argument goes through requireNonNull, so a null argument throws NullPointerException
     * here and not at a later use.
     */
    public SketchDependencies(Context context, MMSketch sketch, PdfLayout config, PdfBuilder helper) {
        this.sketch = Objects.requireNonNull(sketch);
        this.context = Objects.requireNonNull(context);
        this.helper = Objects.requireNonNull(helper);
        this.config = Objects.requireNonNull(config);
    }
}
