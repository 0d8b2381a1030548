/*
 * Runs deferred work selected by kind, reading its three Object fields by position and casting
 * them to the types that kind expects.
 */
package app.ui;

import android.view.View;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;

import app.geometry.CoordinateConverter;

/**
 * Shared runnable: kind 0 re-centers the PDF pages after an item view is laid out,
 * any other kind sets the origin of a sketch.
 */
public final class PageLayoutRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * kind is the third argument, between second and third, so callers must keep that order; wrong
     * types fail only when run casts them.
     */
    public PageLayoutRunnable(Object first, Object second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                PdfPreviewFragment.PdfPagesAdapter pdfPagesAdapter = (PdfPreviewFragment.PdfPagesAdapter) first;
                View view = (View) second;
                PdfPreviewFragment.PdfPagesAdapter.PageViewHolder pageViewHolder = (PdfPreviewFragment.PdfPagesAdapter.PageViewHolder) third;
                // Example: an item view 1080 px wide with a page view 900 px wide gives (1080 -
                // 900) / 2 = 90. An odd gap rounds toward zero, and a page wider than the item
                // gives a negative offset.
                int offset = (view.getWidth() - pageViewHolder.pageView.getWidth()) / 2;
                PdfPreviewFragment.PreviewCallback previewCallback = pdfPagesAdapter.callback;
                // lastOffset starts at -1 and is shared across the adapter, so padding is set on
                // the first layout and again only when the offset changes.
                if (pdfPagesAdapter.lastOffset != offset) {
                    pdfPagesAdapter.lastOffset = offset;
                    PdfPreviewFragment pdfPreviewFragment = androidx.fragment.app.FragmentManager.findFragment(view);
                    int dimensionPixelSize = pdfPreviewFragment.getResources().getDimensionPixelSize(R.dimen.pdf_preview_horizontal_offset) + offset;
                    pdfPreviewFragment.pager.setPadding(dimensionPixelSize, pdfPreviewFragment.pager.getPaddingTop(), dimensionPixelSize, pdfPreviewFragment.pager.getPaddingBottom());
                    break;
                }
                break;
            default:
                ((MMSketch) first).setOrigin(((CoordinateConverter) second).convert((CGPoint) third));
                break;
        }
    }
}
