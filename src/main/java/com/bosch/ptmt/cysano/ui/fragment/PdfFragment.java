/*
 * Shows a PDF file as a horizontally swiped pager of page previews, one item per page. The file
 * travels as a serializable File in the fragment arguments, and onCreate opens a PdfRenderer on
 * it. That renderer lives until onDestroy, so it outlasts view recreation, and the inner adapter
 * hands it to every page view. Once an item is laid out, the adapter measures the width the
 * preview leaves free and reports half of it through a callback, which the fragment turns into
 * left and right pager padding.
 */
package com.bosch.ptmt.cysano.ui.fragment;

import android.content.res.Configuration;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.view.PdfPageView;
import app.util.ViewUtils;

import java.io.File;
import java.io.IOException;

public class PdfFragment extends Fragment {

    private static final String TAG = PdfFragment.class.getSimpleName();
    /**
     * Argument key under which newInstance stores the File and getPdfFile reads it back.
     */
    private static final String KEY_PDF_PATH = "pdf.path";

    /**
     * Opened in onCreate, closed and nulled in onDestroy. It stays null if opening failed; then no
     * pager adapter is set and getItemCount reports zero.
     */
    private PdfRenderer pdfRenderer;
    private ViewPager2 pager;

    public static PdfFragment newInstance(String pdfFilePath) {
        return newInstance(new File(pdfFilePath));
    }

    public static PdfFragment newInstance(File pdf) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_PDF_PATH, pdf);

        PdfFragment fragment = new PdfFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public PdfFragment() {
        super(R.layout.fragment_pdf_preview);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createPdfRenderer();
    }

    /**
     * An IOException is only logged, leaving pdfRenderer null so that onViewCreated skips pager
     * setup.
     */
    private void createPdfRenderer() {
        ParcelFileDescriptor descriptor = null;
        try {
            descriptor = ParcelFileDescriptor.open(getPdfFile(), ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(descriptor);
        } catch (IOException e) {
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (IOException ignored) {
                }
            }
            Log.w(TAG, "Failed to open the PDF!", e);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        rebuildPagerFragments();
    }

    /**
     * Rebinding every item makes onBindViewHolder re-read the max-width dimension, which may
     * differ for the new configuration. It does nothing before the view exists or when no adapter
     * was set.
     */
    private void rebuildPagerFragments() {
        if (pager != null && pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (pdfRenderer == null) {
            return;
        }

        pager = view.findViewById(R.id.pager);
        // The callback adds the measured free space to the base offset dimension and applies it to
        // both sides, e.g. a base of 16 px and an offset of 140 px give 156 px padding left and
        // right.
        pager.setAdapter(new PdfPagerAdapter(offset -> {
            final int horizontalOffset = getResources()
                    .getDimensionPixelSize(R.dimen.pdf_preview_horizontal_offset) + offset;
            pager.setPadding(horizontalOffset, pager.getPaddingTop(),
                    horizontalOffset, pager.getPaddingBottom());
        }));
        // Keeps one neighbouring page on each side bound beyond the visible one.
        pager.setOffscreenPageLimit(1);

        final int pageMarginPx = getResources().getDimensionPixelSize(R.dimen.pdf_preview_page_margin);
        final MarginPageTransformer transformer = new MarginPageTransformer(pageMarginPx);
        pager.setPageTransformer(transformer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyPdfRenderer();
    }

    private void destroyPdfRenderer() {
        if (pdfRenderer != null) {
            pdfRenderer.close();
            pdfRenderer = null;
        }
    }

    private File getPdfFile() {
        // requireArguments throws if the fragment was created without arguments, so instances must
        // come from newInstance.
        return (File) requireArguments().getSerializable(KEY_PDF_PATH);
    }

    private class PdfPagerAdapter extends RecyclerView.Adapter<PdfPagerAdapter.ViewHolder> {

        private final PdfPagerAdapterCallback callback;
        /**
         * Last offset reported through the callback; -1 means none yet, so the first measured
         * value is always reported.
         */
        private int horizontalPreviewOffset = -1;

        private PdfPagerAdapter(PdfPagerAdapterCallback horizontalOffsetCallback) {
            this.callback = horizontalOffsetCallback;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_pdf_page_view, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);

            // Widths are only known after layout. An item 1080 px wide holding an 800 px preview
            // leaves 280 px, so 140 px is reported; later items with the same measurement trigger
            // no new callback.
            ViewUtils.runWhenLaidOut(view, () -> {
                final int freeSpace = view.getWidth() - viewHolder.preview.getWidth();
                final int offset = freeSpace / 2;
                if (horizontalPreviewOffset != offset) {
                    horizontalPreviewOffset = offset;
                    callback.onHorizontalPreviewOffsetChanged(offset);
                }
            });

            return viewHolder;
        }


        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            applyConfigurationAwareAttributes(holder.cardView);
            // All holders share the fragment's single renderer and differ only in page index, so
            // position 0 shows the first page.
            holder.preview.setPdfRenderer(pdfRenderer);
            holder.preview.setPageIndex(position);
        }

        private void applyConfigurationAwareAttributes(View v) {
            final int maxWidth = getResources()
                    .getDimensionPixelSize(R.dimen.pdf_preview_max_width);
            // Expects the card view's parent in the page layout to be a ConstraintLayout; the max
            // width is set on that wrapper rather than on the card.
            final ConstraintLayout wrapper = (ConstraintLayout) v.getParent();
            wrapper.setMaxWidth(maxWidth);
        }

        @Override
        public int getItemCount() {
            return pdfRenderer == null ? 0 : pdfRenderer.getPageCount();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final PdfPageView preview;
            private final CardView cardView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                preview = itemView.findViewById(R.id.preview);
                cardView = itemView.findViewById(R.id.cardView);
            }
        }
    }

    /**
     * A callback type which allows communication between the {@link PdfFragment} and its inner
     * {@link PdfPagerAdapter}.
     *
     * @see PdfFragment.PdfPagerAdapter
     */
    private interface PdfPagerAdapterCallback {

        /**
         * Is called when the {@link PdfPagerAdapter} measures, through a
         * {@link PdfPagerAdapter.ViewHolder}, a changed horizontal offset of the page preview.
         * <p>
         * The offset can be used for the left/right padding of the pager.
         *
         * @param offset The available horizontal space
         */
        void onHorizontalPreviewOffsetChanged(int offset);
    }
}
