/*
 * Shows a PDF file page by page in a ViewPager2. onCreate opens the file named by the pdf.path
 * argument into a PdfRenderer, and onDestroy closes it. The adapter uses the renderer both for its
 * item count and for drawing each page. onViewCreated wires the pager only when the renderer
 * opened. Each created page view schedules a PageLayoutRunnable that centers pages by adjusting
 * the pager's side padding.
 */
package app.ui;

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

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.view.PdfPageView;

import java.io.File;
import java.io.IOException;

import app.util.ViewUtils;

public class PdfPreviewFragment extends Fragment {
    public @Nullable ViewPager2 pager;
    /**
     * Null when the file failed to open or after onDestroy; the adapter then reports no pages.
     */
    public @Nullable PdfRenderer renderer;

    public PdfPreviewFragment() {
        super(R.layout.fragment_pdf_preview);
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebinds every page, so bound values such as the max width are read again from resources
        // for the new configuration.
        if (pager != null && pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File file = (File) requireArguments().getSerializable("pdf.path");
        ParcelFileDescriptor descriptor = null;
        try {
            // Throws FileNotFoundException, an IOException, when the file can't be opened, leaving
            // descriptor null.
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (IOException e) {
            // Closed here because the renderer never took ownership when its constructor failed;
            // on success PdfRenderer owns and closes it.
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (IOException ignored) {
                }
            }
            Log.w("s1", "Failed to open the PDF!", e);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Without a renderer the pager is never set up, so pager stays null.
        if (renderer == null) return;
        pager = view.findViewById(R.id.pager);
        PdfPagesAdapter adapter = new PdfPagesAdapter(new PreviewCallback() { });
        pager.setAdapter(adapter);
        // Keeps one page on each side of the visible one bound.
        pager.setOffscreenPageLimit(1);
        int pageMargin = getResources().getDimensionPixelSize(R.dimen.pdf_preview_page_margin);
        pager.setPageTransformer(new MarginPageTransformer(pageMargin));
    }

    public final class PdfPagesAdapter extends RecyclerView.Adapter<PdfPagesAdapter.PageViewHolder> {

        public final PreviewCallback callback;
        /**
         * Sentinel -1, so the first computed offset is applied by PageLayoutRunnable.
         */
        public int lastOffset = -1;

        public PdfPagesAdapter(PreviewCallback callback) {
            this.callback = callback;
        }

        @NonNull
        @Override
        public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_pdf_page_view, parent, false);
            PageViewHolder holder = new PageViewHolder(v);
            // Adjusts the pager padding once the item view has been laid out.
            ViewUtils.runWhenLaidOut(v, new PageLayoutRunnable(this, v, 0, holder));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
            // The card's parent must be a ConstraintLayout, or the cast below throws.
            int maxWidth = getResources().getDimensionPixelSize(R.dimen.pdf_preview_max_width);
            ((ConstraintLayout) holder.cardView.getParent()).setMaxWidth(maxWidth);
            holder.pageView.setPdfRenderer(renderer);
            // The position maps straight to the zero-based PDF page index.
            holder.pageView.setPageIndex(position);
        }

        @Override
        public int getItemCount() {
            if (renderer == null) return 0;
            // For example, a 5-page PDF gives 5 items at positions 0 to 4.
            return renderer.getPageCount();
        }

        public final class PageViewHolder extends RecyclerView.ViewHolder {
            public final PdfPageView pageView;
            public final CardView cardView;

            public PageViewHolder(View view) {
                super(view);
                pageView = view.findViewById(R.id.preview);
                cardView = view.findViewById(R.id.cardView);
            }
        }
    }

    public interface PreviewCallback {
    }
}
