/*
 * Builds pages, key-value tables and images for a pdfjet document. The instance keeps every page
 * it creates in order so getLastPage can find the current one, and converts Android bitmaps into
 * PDF images at the configured quality; loadScaledImage decodes files through Glide before the
 * same conversion. The static table makers turn Row lists into two-column tables and size their
 * columns with distributeColumnWidths.
 */
package app.pdf;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.BidiFormatter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.pdfjet.Align;
import com.pdfjet.Border;
import com.pdfjet.Cell;
import com.pdfjet.Font;
import com.pdfjet.Image;
import com.pdfjet.PDF;
import com.pdfjet.Page;
import com.pdfjet.Table;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

/**
 * Helper class for building PDF documents from structured data.
 */
public final class PdfBuilder {

    public static final Bitmap.CompressFormat IMAGE_FORMAT = Bitmap.CompressFormat.JPEG;
    /** All PDF pages that have been added in the lifecycle of this builder. */
    public final ArrayList<Page> pages = new ArrayList<>();
    /** The JPEG quality toPdfImage compresses with: the export settings' image quality. */
    public int imageQuality = 90;
    public final PDF pdf;
    public final Context context;

    public PdfBuilder(@NonNull PDF pdf, @NonNull Context context) {
        this.pdf = Objects.requireNonNull(pdf);
        this.context = Objects.requireNonNull(context);
    }

    /**
     * Sizes every column to the widest text measured in it, then scales all columns so together
     * they span totalWidth. For widths 30 and 90 with totalWidth 480 the ratio is 4, giving 120
     * and 360. rows must be non-empty and no row may have more cells than the first, which sets
     * the column count.
     */
    public static void distributeColumnWidths(ArrayList<List<Cell>> rows, double totalWidth) {
        int cellCountPerColumn = rows.get(0).size();
        float[] maxColumnWidth = new float[cellCountPerColumn];

        // find maximum width for each column
        // and update the cell's width while we're at it

        for (int row = 0; row < rows.size(); row++) {
            List<Cell> cells = rows.get(row);
            for (int column = 0; column < cells.size(); column++) {
                Cell cell = cells.get(column);
                cell.setWidth(cell.getFont().stringWidth(cell.getText()));
                // A zero entry marks a column with nothing measured yet.
                boolean firstOrWider = maxColumnWidth[column] == 0.0 || cell.getWidth() > maxColumnWidth[column];
                if (firstOrWider)
                    maxColumnWidth[column] = cell.getWidth();
            }
        }

        // normalize the widths & update widths from the normalized values

        double aggregateColumnWidth = 0.0;
        for (int i = 0; i < cellCountPerColumn; i++) {
            aggregateColumnWidth += maxColumnWidth[i];
        }
        // When every text measures zero there is nothing to scale, and cells keep the zero widths
        // set above.
        if (aggregateColumnWidth > 0.0) {
            double ratio = totalWidth / aggregateColumnWidth;
            for (int i = 0; i < cellCountPerColumn; i++) {
                maxColumnWidth[i] *= ratio;
            }
            for (int row = 0; row < rows.size(); row++) {
                List<Cell> cells = rows.get(row);
                for (int cell = 0; cell < cells.size(); cell++)
                    cells.get(cell).setWidth(maxColumnWidth[cell]);
            }
        }
    }

    @NonNull
    public static Table createRowTable(@NonNull TableStyle style, List<Row> data) throws Exception {
        Table table = new Table();
        ArrayList<List<Cell>> rows = new ArrayList<>();

        final var isRtl = BidiFormatter.getInstance().isRtlContext();
        final var emptyString = "";

        for (final var row : data) {
            final var titleCell = new TextSanitizer.SanitizedCell(style.titleFont, row.key.concat(emptyString));
            titleCell.setTextAlignment(Align.LEFT);
            titleCell.setBgColor(style.bgColor);
            titleCell.setPadding(4.0f);

            final var contentCell = new TextSanitizer.SanitizedCell(style.bodyFont, row.value);
            contentCell.setTextAlignment(Align.RIGHT);
            contentCell.setBgColor(style.bgColor);
            contentCell.setPadding(4.0f);

            final List<Cell> cells = Arrays.asList(titleCell, contentCell);
            // Arrays.asList is backed by an array and supports reversing in place, so in a
            // right-to-left context the value cell comes first and the key lands on the right.
            if (isRtl) {
                // swap title & body cells for RTL
                Collections.reverse(cells);
            }
            rows.add(cells);
        }

        table.setData(rows);
        table.setNoCellBorders();
        distributeColumnWidths(rows, style.totalWidth);
        return table;
    }

    @NonNull
    public static Table createBorderedTable(@NonNull TableStyle style, ArrayList<Row> data) throws Exception {
        Table table = new Table();
        ArrayList<List<Cell>> rows = new ArrayList<>();

        for (final var row : data) {
            final var titleCell = new TextSanitizer.SanitizedCell(style.titleFont, row.key.concat(""));
            titleCell.setTextAlignment(Align.LEFT);
            titleCell.setBgColor(style.bgColor);
            titleCell.setBorder(Border.BOTTOM, true);
            titleCell.setBorder(Border.TOP, false);
            titleCell.setBorder(Border.RIGHT, false);
            titleCell.setBorder(Border.LEFT, false);
            titleCell.setTopPadding(6.f);
            titleCell.setLineWidth(1.0f);

            final var contentCell = new TextSanitizer.SanitizedCell(style.bodyFont, row.value);
            contentCell.setTextAlignment(Align.RIGHT);
            contentCell.setBgColor(style.bgColor);
            contentCell.setBorder(Border.BOTTOM, true);
            contentCell.setBorder(Border.TOP, false);
            contentCell.setBorder(Border.RIGHT, false);
            contentCell.setBorder(Border.LEFT, false);
            contentCell.setLineWidth(1.0f);

            rows.add(Arrays.asList(titleCell, contentCell));
        }

        table.setData(rows);
        table.setCellBordersColor(0xD3D3D3);
        distributeColumnWidths(rows, style.totalWidth);
        return table;
    }

    /**
     * Creates a new page and returns it. After this function, the new page can be referenced by calling
     * {@link #getLastPage()}.
     */
    public Page addPage() throws Exception {
        // The page size comes from PAGE_SIZE, cut to whole points.
        Page page = new Page(pdf, new float[]{
                (int) PdfConstants.PAGE_SIZE.pageSize.getWidth(),
                (int) PdfConstants.PAGE_SIZE.pageSize.getHeight()
        }, false);
        pages.add(page);
        return page;
    }

    /**
     * Compresses the bitmap into memory at imageQuality and hands the bytes to a pdfjet Image. The
     * bitmap is compressed before the format is checked, so an unsupported format still does that
     * work and then throws. Android ignores the quality setting for PNG.
     */
    public final Image toPdfImage(@NonNull Bitmap image, Bitmap.CompressFormat format) throws Exception {
        // A recycled bitmap has no pixels left to compress, so it is rejected first.
        if (image.isRecycled()) {
            throw new IllegalStateException("Bitmap has already been recycled!");
        }

        var stream = new ByteArrayOutputStream(4096);
        image.compress(format, imageQuality, stream);
        var inputStream = new ByteArrayInputStream(stream.toByteArray());

        int imageFormat;
        switch (format) {
            case PNG -> imageFormat = 1;
            case JPEG -> imageFormat = 0;
            default -> throw new IllegalArgumentException("Unsupported format: " + format);
        }

        return new Image(pdf, inputStream, imageFormat);
    }

    /**
     * Decodes the file at width and height multiplied by THUMB_WIDTH, skipping Glide's disk and
     * memory caches, then shrinks the image back by the same factor so it keeps the requested size
     * with more pixels per point. With a factor of 2, a 100 by 50 request decodes 200 by 100
     * pixels shown at 100 by 50.
     */
    public final Image loadScaledImage(File imageFile, int width, int height, com.bumptech.glide.request.RequestOptions options) throws Exception {
        double scale = PdfConstants.THUMB_WIDTH;
        RequestManager requestManager = Glide.with(context);
        RequestBuilder request = ((RequestBuilder) ((RequestBuilder) requestManager
                .asBitmap().load(imageFile).diskCacheStrategy(DiskCacheStrategy.NONE)).skipMemoryCache(true)).apply(options);
        com.bumptech.glide.request.FutureTarget imageFuture =
                request.submit((int) ((double) width * scale), (int) ((double) height * scale));

        Image image;
        try {
            // get blocks the calling thread until Glide delivers the bitmap.
            image = toPdfImage((Bitmap) imageFuture.get(), IMAGE_FORMAT);
        } finally {
            // Clearing in finally releases Glide's target even when conversion throws.
            requestManager.clear(imageFuture);
        }
        image.scaleBy(1.0 / scale);
        return image;
    }

    /** Returns the Page object for the most recently added page,
     * or NULL if no page has been added. */
    public @Nullable Page getLastPage() {
        if (pages.isEmpty()) return null;
        return pages.get(pages.size() - 1);
    }

    public static final class Row {
        public final String key;
        public final String value;
        public Row(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * Fonts and total width for the table makers; bgColor defaults to the shared page background
     * and can be changed after construction.
     */
    public static final class TableStyle {
        public final Font titleFont;
        public final Font bodyFont;
        public final int totalWidth;
        public int bgColor = PdfConstants.BACKGROUND_COLOR;

        public TableStyle(Font boldFont, Font regularFont, int totalWidth) {
            this.titleFont = boldFont;
            this.bodyFont = regularFont;
            this.totalWidth = totalWidth;
        }
    }
}
